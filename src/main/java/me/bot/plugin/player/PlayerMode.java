/*
 * Modes a player can be in; PlayerStateManager reports LOBBY for players it has never stored.
 */
package me.bot.plugin.player;

public enum PlayerMode {
    LOBBY,
    DUEL,
    FFA,
    PARTY,
    SPECTATE,
    KIT_EDITOR
}
