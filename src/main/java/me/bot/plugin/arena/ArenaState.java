/*
 * Arena availability; findAvailableArena only returns arenas marked ENABLED.
 */
package me.bot.plugin.arena;

public enum ArenaState {
    ENABLED,
    DISABLED
}
