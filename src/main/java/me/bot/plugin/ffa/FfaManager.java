/*
 * Moves players into and out of a free-for-all arena, keeping one session per player UUID in an
 * in-memory map. join finds an available FFA arena, teleports the player to its first spawn, wipes
 * inventory and armor, restores health, applies the arena's kit, sets the player's mode and
 * records a session. leave drops the session and hands the player to the duel manager's lobby
 * reset. isInFfa reads the same map, and shutdown empties it.
 */
package me.bot.plugin.ffa;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.bot.plugin.MainPlugin;
import me.bot.plugin.arena.Arena;
import me.bot.plugin.arena.ArenaType;
import me.bot.plugin.player.PlayerMode;
import me.bot.plugin.util.ChatUtil;

import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;

public class FfaManager {

    private final MainPlugin plugin;
    private final Map<UUID, FfaSession> sessions = new HashMap<>();

    public FfaManager(MainPlugin plugin) {
        this.plugin = plugin;
    }

    public void join(Player player) {
        Arena arena = plugin.getArenaManager().findAvailableArena(ArenaType.FFA);
        // Returning here leaves the player's inventory, health and mode untouched when there is no
        // arena or no spawn.
        if (arena == null || arena.getSpawn1() == null) {
            ChatUtil.send(player, "&cNo enabled FFA arena available.");
            return;
        }
        player.teleport(arena.getSpawn1());
        player.getInventory().clear();
        player.getInventory().setArmorContents(null);
        if (player.getAttribute(Attribute.GENERIC_MAX_HEALTH) != null) {
            player.setHealth(player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue());
        } else {
            player.setHealth(20.0);
        }

        plugin.getKitManager().applyKit(player, arena.getKitName());
        plugin.getPlayerStateManager().setMode(player.getUniqueId(), PlayerMode.FFA);
        // Keyed by UUID, so joining again replaces the earlier session.
        sessions.put(player.getUniqueId(), new FfaSession(player.getUniqueId(), arena.getName()));
        ChatUtil.send(player, "&aJoined FFA.");
    }

    public void leave(Player player) {
        sessions.remove(player.getUniqueId());
        plugin.getDuelManager().resetToLobby(player);
        ChatUtil.send(player, "&cLeft FFA.");
    }

    public boolean isInFfa(UUID uuid) {
        return sessions.containsKey(uuid);
    }

    public void shutdown() {
        sessions.clear();
    }
}
