/*
 * Hooks the help command up as soon as the object is built, attaching a HelpCommand executor and a
 * HelpTabCompleter to the plugin's "help" command.
 */
package me.bot.creeperpractice.commands.help;

import me.bot.creeperpractice.CreeperPractice;

public class HelpSystem {

    private final CreeperPractice plugin;

    public HelpSystem(CreeperPractice plugin) {

        this.plugin = plugin;

        register();
    }

    private void register() {

        HelpCommand helpCommand = new HelpCommand(plugin);

        plugin.getCommand("help").setExecutor(helpCommand);
        plugin.getCommand("help").setTabCompleter(new HelpTabCompleter());
    }
}
