/*
 * Holds one player's mutable state: a UUID, the current ProfileState, and the sound and scoreboard
 * toggles. A new profile starts in SPAWN with both toggles on. Each of the four state checks
 * compares the single state field, so exactly one of them is true at a time unless the state is
 * null.
 */
package me.bot.creeperpractice.profile;

import java.util.UUID;

public class Profile {

    private final UUID uuid;

    private ProfileState state;

    private boolean sounds;
    private boolean scoreboard;

    public Profile(UUID uuid) {
        this.uuid = uuid;
        this.state = ProfileState.SPAWN;
        this.sounds = true;
        this.scoreboard = true;
    }

    public UUID getUuid() {
        return uuid;
    }

    public ProfileState getState() {
        return state;
    }

    /**
     * Null is accepted here, and then all four state checks return false.
     */
    public void setState(ProfileState state) {
        this.state = state;
    }

    public boolean isInSpawn() {
        return state == ProfileState.SPAWN;
    }

    public boolean isInQueue() {
        return state == ProfileState.QUEUE;
    }

    public boolean isInDuel() {
        return state == ProfileState.DUEL;
    }

    public boolean isSpectating() {
        return state == ProfileState.SPECTATING;
    }

    public boolean isSounds() {
        return sounds;
    }

    public void setSounds(boolean sounds) {
        this.sounds = sounds;
    }

    public boolean isScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(boolean scoreboard) {
        this.scoreboard = scoreboard;
    }
}
