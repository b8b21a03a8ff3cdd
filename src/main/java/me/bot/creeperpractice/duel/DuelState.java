/*
 * Duel phases; the shown code sets STARTING on creation and FIGHTING after the countdown.
 */
package me.bot.creeperpractice.duel;

public enum DuelState {

    REQUESTED,
    STARTING,
    FIGHTING,
    ENDING

}
