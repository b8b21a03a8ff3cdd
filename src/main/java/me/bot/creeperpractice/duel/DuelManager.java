/*
 * Keeps duel state in memory: active duels and pending requests. Each active duel is stored twice,
 * under both players' UUIDs, so either player finds it with one lookup. A request is stored under
 * the target's UUID, together with its send time and kit; the cooldown timestamp is stored under
 * the sender. hasRequest expires requests lazily, so callers must check it before using
 * getRequester or getRequestKit.
 */
package me.bot.creeperpractice.duel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.bot.creeperpractice.CreeperPractice;
import me.bot.creeperpractice.arena.Arena;
import me.bot.creeperpractice.arena.ArenaState;
import me.bot.creeperpractice.kit.Kit;

import org.bukkit.entity.Player;

public class DuelManager {

    private final CreeperPractice plugin;
    private final MatchTimerManager matchTimerManager;

    /**
     * Both player UUIDs point to the same Duel, so values() holds each duel twice.
     */
    private final Map<UUID, Duel> activeDuels = new ConcurrentHashMap<>();

    /**
     * One pending request per target: a newer sendRequest to the same target overwrites the
     * requester.
     */
    private final Map<UUID, UUID> duelRequests = new HashMap<>();
    private final Map<UUID, Long> requestTimes = new HashMap<>();
    private final Map<UUID, Long> requestCooldowns = new HashMap<>();
    /**
     * Read and removed by the target's UUID, so the kit must be stored under the target for accept
     * to find it.
     */
    private final Map<UUID, Kit> requestKits = new HashMap<>();

    /**
     * Milliseconds: a request lives 30 seconds, and each sender must wait 3 seconds between
     * requests.
     */
    private static final long REQUEST_EXPIRE = 30000;
    private static final long REQUEST_COOLDOWN = 3000;

    public DuelManager(CreeperPractice plugin, MatchTimerManager matchTimerManager) {
        this.plugin = plugin;
        this.matchTimerManager = matchTimerManager;
    }

    public Duel createDuel(Player player1, Player player2, Arena arena, Kit kit) {

        Duel duel = new Duel(player1, player2, arena, kit);

        duel.setState(DuelState.STARTING);

        activeDuels.put(player1.getUniqueId(), duel);
        activeDuels.put(player2.getUniqueId(), duel);

        // Started together with the duel; removeDuel stops it.
        matchTimerManager.startMatch(player1, player2);

        return duel;
    }

    public void removeDuel(Duel duel) {

        if(duel == null) {
            return;
        }

        activeDuels.remove(duel.getPlayer1().getUniqueId());
        activeDuels.remove(duel.getPlayer2().getUniqueId());

        // Every ended duel, a draw included, frees its arena and stops its timer.
        duel.getArena().setState(ArenaState.AVAILABLE);
        matchTimerManager.stopMatch(duel.getPlayer1(), duel.getPlayer2());
    }

    public boolean isInDuel(Player player) {
        return activeDuels.containsKey(player.getUniqueId());
    }

    public Duel getDuel(Player player) {
        return activeDuels.get(player.getUniqueId());
    }

    public Collection<Duel> getActiveDuels() {
        // Returns the live view, so each running duel appears once per player.
        return activeDuels.values();
    }

    public void sendRequest(Player sender, Player target) {

        duelRequests.put(target.getUniqueId(), sender.getUniqueId());
        // The time is kept per target so that hasRequest can measure the 30-second expiry.
        requestTimes.put(target.getUniqueId(), System.currentTimeMillis());
        requestCooldowns.put(sender.getUniqueId(), System.currentTimeMillis());
    }

    public boolean hasRequest(Player target) {

        if(!duelRequests.containsKey(target.getUniqueId())) {
            return false;
        }

        long time = requestTimes.getOrDefault(target.getUniqueId(), 0L);

        // Example: a request sent at 1000 ms and checked at 31000 ms gives 30000, which is at
        // least REQUEST_EXPIRE, so it is removed and reported as absent.
        if(System.currentTimeMillis() - time >= REQUEST_EXPIRE) {

            removeRequest(target);

            return false;
        }

        return true;
    }

    public UUID getRequester(Player target) {
        return duelRequests.get(target.getUniqueId());
    }

    public void removeRequest(Player target) {

        duelRequests.remove(target.getUniqueId());
        requestTimes.remove(target.getUniqueId());
        requestKits.remove(target.getUniqueId());
    }

    public boolean canSendRequest(Player player) {

        // A sender with no recorded request may always send; otherwise at least 3000 ms must have
        // passed.
        return !requestCooldowns.containsKey(player.getUniqueId())
                || System.currentTimeMillis() - requestCooldowns.get(player.getUniqueId()) >= REQUEST_COOLDOWN;
    }

    public void setRequestKit(Player player, Kit kit) {
        requestKits.put(player.getUniqueId(), kit);
    }

    public Kit getRequestKit(Player player) {
        return requestKits.get(player.getUniqueId());
    }

    public long getCooldownLeft(Player player) {

        long last = requestCooldowns.getOrDefault(player.getUniqueId(), 0L);

        // Integer division rounds down: 1500 ms left gives 1, and 500 ms left gives 0.
        long left = (REQUEST_COOLDOWN - (System.currentTimeMillis() - last)) / 1000;

        return Math.max(left, 0);
    }

    public Collection<Duel> getActiveDuelsByKit(String kitName) {

        List<Duel> list = new ArrayList<>();

        // Iterates the doubled map, so each matching duel is added once per player.
        for(Duel duel : activeDuels.values()) {

            if(duel.getKit() == null) {
                continue;
            }

            if(duel.getKit().getName().equalsIgnoreCase(kitName)) {
                list.add(duel);
            }
        }

        return list;
    }

}
