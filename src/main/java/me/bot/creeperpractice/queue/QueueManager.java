/*
 * Keeps one list of player UUIDs per lowercased kit name, in join order. QueueTask reads these
 * lists through getQueues and edits them directly.
 */
package me.bot.creeperpractice.queue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class QueueManager {

    /**
     * A list is created on the first join for its kit and is never removed, so empty lists stay in
     * the map after players leave.
     */
    private final Map<String, List<UUID>> queues = new HashMap<>();

    public boolean isInQueue(Player player) {
        for (List<UUID> queue : queues.values()) {
            if (queue.contains(player.getUniqueId())) {
                return true;
            }
        }
        return false;
    }

    public void joinQueue(Player player, String kitName) {
        queues.putIfAbsent(kitName.toLowerCase(), new ArrayList<>());
        queues.get(kitName.toLowerCase()).add(player.getUniqueId());
    }

    public void leaveQueue(Player player) {
        for (List<UUID> queue : queues.values()) {
            queue.remove(player.getUniqueId());
        }
    }

    public List<UUID> getQueue(String kit) {
        // An unknown kit gets a fresh empty list that is not stored, so adding to it changes no
        // queue.
        return queues.getOrDefault(kit.toLowerCase(), new ArrayList<>());
    }

    public Map<String, List<UUID>> getQueues() {
        return queues;
    }
}
