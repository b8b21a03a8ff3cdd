/*
 * Holds pending duel challenges, keyed by the challenged player's UUID, so each player has at most
 * one incoming request. sendRequest honours the target's duel-request setting, stores the request
 * and sends a clickable chat line whose buttons run /duel accept and /duel deny. Both accept and
 * deny consume the request. accept passes it to DuelManager.startDuel with the original challenger
 * as the first player.
 */
package me.bot.plugin.duel;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.bot.plugin.MainPlugin;
import me.bot.plugin.player.PlayerProfile;
import me.bot.plugin.util.ChatUtil;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class DuelRequestManager {

    private final MainPlugin plugin;
    /**
     * One entry per target: a new challenge to the same player replaces the earlier one.
     */
    private final Map<UUID, DuelRequest> incoming = new HashMap<>();

    public DuelRequestManager(MainPlugin plugin) {
        this.plugin = plugin;
    }

    public void sendRequest(Player sender, Player target, String kitName) {
        PlayerProfile targetProfile = plugin.getPlayerProfileManager().getProfile(target.getUniqueId());
        if (!targetProfile.isDuelRequests()) {
            ChatUtil.send(sender, "&cThat player has duel requests disabled.");
            return;
        }

        incoming.put(target.getUniqueId(), new DuelRequest(sender.getUniqueId(), target.getUniqueId(), kitName));
        ChatUtil.send(sender, "&aSent duel request to &f" + target.getName());

        // A null kit is shown as nodebuff here, but the stored request keeps the null, so
        // startDuel can still prefer the arena's own kit.
        TextComponent base = new TextComponent(ChatUtil.color("&e" + sender.getName() + " &7challenged you with &f" + (kitName == null ? "nodebuff" : kitName) + "&7. "));
        TextComponent aye = new TextComponent(ChatUtil.color("&a[ACCEPT] "));
        aye.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/duel accept"));
        TextComponent nay = new TextComponent(ChatUtil.color("&c[DENY]"));
        nay.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/duel deny"));
        // The three components arrive as one chat line: the text, then the accept button, then the
        // deny button.
        target.spigot().sendMessage(new BaseComponent[]{base, aye, nay});
    }

    public void accept(Player target) {
        // The request is removed before the online check, so a request from a player who has gone
        // offline is used up rather than kept.
        DuelRequest request = incoming.remove(target.getUniqueId());
        if (request == null) {
            ChatUtil.send(target, "&cNo pending duel request.");
            return;
        }
        Player sender = Bukkit.getPlayer(request.sender());
        if (sender == null) {
            ChatUtil.send(target, "&cThat player is offline.");
            return;
        }
        plugin.getDuelManager().startDuel(sender, target, request.kitName());
    }

    public void deny(Player target) {
        DuelRequest request = incoming.remove(target.getUniqueId());
        if (request == null) {
            ChatUtil.send(target, "&cNo pending duel request.");
            return;
        }
        Player sender = Bukkit.getPlayer(request.sender());
        if (sender != null) {
            ChatUtil.send(sender, "&c" + target.getName() + " denied your duel request.");
        }
        ChatUtil.send(target, "&cDuel denied.");
    }

    /**
     * Drops only the request addressed to this player; requests this player sent to others stay
     * stored.
     */
    public void clear(UUID uuid) {
        incoming.remove(uuid);
    }

    public record DuelRequest(UUID sender, UUID target, String kitName) {}
}
