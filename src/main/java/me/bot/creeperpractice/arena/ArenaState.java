/*
 * Arena states, saved by constant name under each arena's state key in arenas.yml.
 */
package me.bot.creeperpractice.arena;

public enum ArenaState {
    AVAILABLE,
    BUSY,
    DISABLED
}
