/*
 * Registers as a listener but handles no events; the constructor ignores its argument.
 */
package me.bot.plugin.listeners;

import me.bot.plugin.MainPlugin;

import org.bukkit.event.Listener;

public class FfaListener implements Listener {
    public FfaListener(MainPlugin plugin) {
    }
}
