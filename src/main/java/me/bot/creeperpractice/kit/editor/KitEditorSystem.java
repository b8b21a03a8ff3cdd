/*
 * Sets up the kit editor. It creates one KitEditorManager to hold editing sessions, registers the
 * editor listener and the protection listener under the given plugin, and exposes the manager
 * through a getter.
 */
package me.bot.creeperpractice.kit.editor;

import me.bot.creeperpractice.CreeperPractice;

import org.bukkit.Bukkit;

public class KitEditorSystem {

    private final KitEditorManager kitEditorManager;

    public KitEditorSystem(CreeperPractice plugin) {

        this.kitEditorManager =
                new KitEditorManager();

        Bukkit.getPluginManager().registerEvents(
                new KitEditorListener(plugin),
                plugin
        );

        Bukkit.getPluginManager().registerEvents(
                new KitEditorProtectionListener(plugin),
                plugin
        );
    }

    public KitEditorManager getKitEditorManager() {

        return kitEditorManager;
    }
}
