/*
 * Records the UUID of the player owning a party, fixed at creation.
 */
package me.bot.plugin.party;

import java.util.UUID;

public class Party {

    private final UUID owner;

    public Party(UUID owner) {
        this.owner = owner;
    }
}
