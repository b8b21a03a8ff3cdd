/*
 * Takes the main plugin at construction but keeps no reference to it and holds no state.
 */
package me.bot.plugin.party;

import me.bot.plugin.MainPlugin;

public class PartyInviteManager {

    public PartyInviteManager(MainPlugin plugin) {
    }
}
