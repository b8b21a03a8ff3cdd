/*
 * Creates the one shared KitManager and connects the kit and kitadmin commands and their tab
 * completers to it. Both commands must be declared in the plugin descriptor, because getCommand
 * returns null for undeclared commands.
 */
package me.bot.creeperpractice.kit;

import me.bot.creeperpractice.CreeperPractice;

public class KitSystem {

    private final KitManager kitManager;

    public KitSystem(CreeperPractice plugin) {
        this.kitManager = new KitManager(plugin);

        plugin.getCommand("kit").setExecutor(new KitCommand(plugin, kitManager));
        plugin.getCommand("kit").setTabCompleter(new KitTabCompleter(kitManager));

        plugin.getCommand("kitadmin").setExecutor(new KitAdminCommand(plugin, kitManager));

        plugin.getCommand("kitadmin").setTabCompleter(new KitAdminTabCompleter(kitManager));
    }

    public KitManager getKitManager() {
        return kitManager;
    }
}
