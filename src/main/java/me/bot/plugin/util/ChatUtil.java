/*
 * Turns & colour codes into the server's section-sign codes; send colours the text before handing
 * it to the sender.
 */
package me.bot.plugin.util;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class ChatUtil {

    /**
     * Sends the text with & colour codes translated.
     */
    public static void send(CommandSender sender, String text) {
        sender.sendMessage(color(text));
    }

    public static String color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
