package me.bot.creeperpractice.profile;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * Holds one Profile per player UUID, from join until quit.
 */
public class ProfileManager {

    private final Map<UUID, Profile> profiles = new HashMap<>();

    public boolean hasProfile(Player player) {
        return profiles.containsKey(player.getUniqueId());
    }

    public void createProfile(Player player) {
        profiles.put(player.getUniqueId(), new Profile(player.getUniqueId()));
    }

    public void removeProfile(Player player) {
        profiles.remove(player.getUniqueId());
    }

    /**
     * Null for a player without a profile.
     */
    public Profile getProfile(Player player) {
        return profiles.get(player.getUniqueId());
    }
}
