/*
 * Sends the player-facing help page as a series of formatted chat messages covering queue, duel,
 * kit editor and settings commands. It uses the same layout as the admin page: struck-through
 * separators, a bold section heading (§6§l gold) per area, green (§a) command names and gray (§7)
 * descriptions.
 */
package me.bot.creeperpractice.commands.help;

import org.bukkit.entity.Player;

public class PlayerHelp {

    public void send(Player p) {

        p.sendMessage("§8§m-----------------------------------");
        p.sendMessage("§b§lCreeperPractice §7- Player Help");
        p.sendMessage(" ");

        p.sendMessage("§6§lQueue");
        p.sendMessage("§a/queue §7- Join matchmaking queue");
        p.sendMessage("§a/queue leave §7- Leave the current queue");
        p.sendMessage(" ");

        p.sendMessage("§6§lDuel");
        p.sendMessage("§a/duel <player> §7- Challenge a player to a fight");
        p.sendMessage(" ");

        p.sendMessage("§6§lKit System");
        p.sendMessage("§a/kiteditor §7- Open the kit editor menu");
        p.sendMessage("§a/kit save §7- Save your current custom kit");
        p.sendMessage("§a/kit reset §7- Reset kit to default layout");
        p.sendMessage("§a/kit leave §7- Exit the kit editor");
        p.sendMessage(" ");

        p.sendMessage("§6§lSettings");
        p.sendMessage("§a/settings §7- Personalize your experience");
        // §o adds italics, which sets this line apart as a note about the settings menu rather
        // than a command.
        p.sendMessage("§7§o(Toggle sounds, scoreboard, chat, and more)");
        p.sendMessage(" ");

        p.sendMessage("§8§m-----------------------------------");
    }
}
