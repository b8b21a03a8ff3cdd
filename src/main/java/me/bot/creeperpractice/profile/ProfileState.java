/*
 * Lists the four states a player can be in, which Profile compares against to answer its state
 * checks.
 */
package me.bot.creeperpractice.profile;

public enum ProfileState {

    SPAWN,
    QUEUE,
    DUEL,
    SPECTATING

}
