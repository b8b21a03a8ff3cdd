/*
 * Wires arena support into the plugin: it builds the ArenaManager, loads the stored arenas from
 * arenas.yml, and registers ArenaCommand as the /arena executor along with a tab completer. The
 * completer gets the fixed subcommand names plus a lambda that maps the manager's current arenas
 * to their names each time it is invoked, so arenas created later are offered too. Loading happens
 * before the command is bound, so the first /arena call already sees saved arenas.
 */
package me.bot.creeperpractice.arena;

import java.util.List;

import me.bot.creeperpractice.CreeperPractice;
import me.bot.creeperpractice.command.GenericTabCompleter;

public class ArenaSystem {

    private final ArenaManager arenaManager;

    public ArenaSystem(CreeperPractice plugin) {
        this.arenaManager = new ArenaManager(plugin);
        this.arenaManager.loadArenas();

        plugin.getCommand("arena").setExecutor(new ArenaCommand(arenaManager));

        plugin.getCommand("arena").setTabCompleter(
                new GenericTabCompleter(
                        List.of(
                                "create",
                                "delete",
                                "setspawn1",
                                "setspawn2",
                                "enable",
                                "disable",
                                "list"
                        ),
                        () -> arenaManager.getArenas()
                                .stream()
                                .map(Arena::getName)
                                .toList()
                )
        );
    }

    public ArenaManager getArenaManager() {
        return arenaManager;
    }
}
