/*
 * Caches one profile per player UUID in memory until remove drops it.
 */
package me.bot.plugin.player;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PlayerProfileManager {

    private final Map<UUID, PlayerProfile> profiles = new HashMap<>();

    public PlayerProfile getProfile(UUID uuid) {
        // Never returns null: an unknown UUID gets a new profile built from that UUID and stored
        // for later lookups.
        return profiles.computeIfAbsent(uuid, PlayerProfile::new);
    }

    public void remove(UUID uuid) {
        profiles.remove(uuid);
    }
}
