/*
 * Sends a fixed, colour-formatted admin help page to a player as separate chat messages. The page
 * lists arena, kit and world setup commands, framed by struck-through separator lines. It does not
 * check the creeperpractice.admin permission that it names; that line is plain text.
 */
package me.bot.creeperpractice.commands.help;

import org.bukkit.entity.Player;

public class AdminHelp {

    public void send(Player p) {

        // The § codes are Minecraft legacy formatting: §8 dark gray, §m strikethrough, §c red, §l
        // bold, §7 gray and §6 gold.
        p.sendMessage("§8§m-----------------------------------");
        p.sendMessage("§c§lCreeperPractice §7- Admin Help");
        p.sendMessage("§7Access: §ecreeperpractice.admin");
        // A single space is sent to act as a visible blank line between sections.
        p.sendMessage(" ");

        p.sendMessage("§6§lArena Management");
        p.sendMessage("§c/arena create §7- Create a new practice arena");
        p.sendMessage("§c/arena delete §7- Remove an existing arena");
        p.sendMessage("§c/arena enable §7- Allow players to use an arena");
        p.sendMessage("§c/arena disable §7- Close an arena for maintenance");
        p.sendMessage("§c/arena list §7- View all configured arenas");
        p.sendMessage("§c/arena setspawn1 §7- Set the first player spawn point");
        p.sendMessage("§c/arena setspawn2 §7- Set the second player spawn point");
        p.sendMessage(" ");

        p.sendMessage("§6§lKit Administration");
        p.sendMessage("§c/kitadmin create §7- Create a new master kit");
        p.sendMessage("§c/kitadmin delete §7- Permanently delete a kit");
        p.sendMessage("§c/kitadmin seteditor §7- Set the kit editor spawn location");
        p.sendMessage("§c/kitadmin seticon §7- Set the item icon for the kit GUI");
        p.sendMessage("§c/kitadmin setname §7- Change the display name of a kit");
        p.sendMessage("§c/kitadmin setslot §7- Change the kit's position in the GUI");
        p.sendMessage(" ");

        // Only one world setup command is listed: the lobby spawn.
        p.sendMessage("§6§lWorld Setup");
        p.sendMessage("§c/setspawn §7- Set the main lobby spawn point");
        p.sendMessage(" ");

        p.sendMessage("§8§m-----------------------------------");
    }
}
