package me.bot.creeperpractice.duel;

import me.bot.creeperpractice.arena.Arena;
import me.bot.creeperpractice.kit.Kit;

import org.bukkit.entity.Player;

/**
 * One match between two players in one arena with one kit. DuelManager sets the state right after
 * building it.
 */
public class Duel {

    private final Player player1;
    private final Player player2;
    private final Arena arena;
    private final Kit kit;

    private DuelState state;

    public Duel(Player player1, Player player2, Arena arena, Kit kit) {
        this.player1 = player1;
        this.player2 = player2;
        this.arena = arena;
        this.kit = kit;
    }

    public Player getPlayer1() {
        return player1;
    }

    public Player getPlayer2() {
        return player2;
    }

    /**
     * Players are compared by UUID; anyone who is not player1 gets player1 back.
     */
    public Player getOpponent(Player player) {

        if (player.getUniqueId().equals(player1.getUniqueId())) {
            return player2;
        }

        return player1;
    }

    public Arena getArena() {
        return arena;
    }

    public Kit getKit() {
        return kit;
    }

    public DuelState getState() {
        return state;
    }

    public void setState(DuelState state) {
        this.state = state;
    }
}
