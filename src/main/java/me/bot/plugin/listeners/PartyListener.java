/*
 * Registers as a listener but handles no events; the plug-in argument is not kept.
 */
package me.bot.plugin.listeners;

import me.bot.plugin.MainPlugin;

import org.bukkit.event.Listener;

public class PartyListener implements Listener {
    public PartyListener(MainPlugin plugin) {
    }
}
