/*
 * Keeps parties in memory keyed by their owner's UUID; create builds and registers a party, and
 * shutdown drops every entry.
 */
package me.bot.plugin.party;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.bot.plugin.MainPlugin;

public class PartyManager {

    private final MainPlugin plugin;
    private final Map<UUID, Party> parties = new HashMap<>();

    public PartyManager(MainPlugin plugin) {
        this.plugin = plugin;
    }

    public Party create(UUID owner) {
        Party party = new Party(owner);
        // Because the map is keyed by owner, a second create for the same owner replaces the
        // earlier party.
        parties.put(owner, party);
        return party;
    }

    public void shutdown() {
        parties.clear();
    }
}
