/*
 * Tracks each player's current mode by UUID in memory, without any persistence.
 */
package me.bot.plugin.player;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PlayerStateManager {

    private final Map<UUID, PlayerMode> modes = new HashMap<>();

    public PlayerMode getMode(UUID uuid) {
        // Players never passed to setMode read as LOBBY, and that default is not written into the
        // map.
        return modes.getOrDefault(uuid, PlayerMode.LOBBY);
    }

    public void setMode(UUID uuid, PlayerMode mode) {
        modes.put(uuid, mode);
    }
}
