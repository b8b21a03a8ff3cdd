/*
 * Holds one player's state under a UUID: the name of the kit they selected and of the kit they are
 * editing, four match counters, and three toggles for duel requests, party requests and sounds.
 * Each field has a plain getter and setter. Setters store values as given, with no range or null
 * checks, so a counter can be set negative and either kit name can be set back to null. Both kit
 * names start as null.
 */
package me.bot.plugin.player;

import java.util.UUID;

/**
 * Per-player data kept in memory only. Stats start at 0 and every setting starts on.
 */
public class PlayerProfile {

    private final UUID uuid;
    /**
     * A kit name string rather than a Kit object, and null until a kit is chosen.
     */
    private String selectedKit;
    private String editingKit;
    private int wins;
    private int losses;
    private int kills;
    private int deaths;
    /**
     * Starts true, so a new profile accepts duel requests until setDuelRequests(false) is called.
     */
    private boolean duelRequests = true;
    private boolean partyRequests = true;
    private boolean sounds = true;

    public PlayerProfile(UUID uuid) {
        this.uuid = uuid;
    }

    public String getSelectedKit() {
        return selectedKit;
    }

    public void setSelectedKit(String selectedKit) {
        this.selectedKit = selectedKit;
    }

    public String getEditingKit() {
        return editingKit;
    }

    public void setEditingKit(String editingKit) {
        this.editingKit = editingKit;
    }

    public int getWins() {
        return wins;
    }

    public void setWins(int wins) {
        this.wins = wins;
    }

    public int getLosses() {
        return losses;
    }

    public void setLosses(int losses) {
        this.losses = losses;
    }

    public int getKills() {
        return kills;
    }

    public void setKills(int kills) {
        this.kills = kills;
    }

    public int getDeaths() {
        return deaths;
    }

    public void setDeaths(int deaths) {
        this.deaths = deaths;
    }

    public boolean isDuelRequests() {
        return duelRequests;
    }

    public void setDuelRequests(boolean duelRequests) {
        this.duelRequests = duelRequests;
    }

    public boolean isPartyRequests() {
        return partyRequests;
    }

    public void setPartyRequests(boolean partyRequests) {
        this.partyRequests = partyRequests;
    }

    public boolean isSounds() {
        return sounds;
    }

    public void setSounds(boolean sounds) {
        this.sounds = sounds;
    }
}
