/*
 * Match mode an arena serves, matched exactly by findAvailableArena.
 */
package me.bot.plugin.arena;

public enum ArenaType {
    DUEL,
    FFA,
    PARTY
}
