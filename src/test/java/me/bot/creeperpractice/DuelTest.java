/*
 * Drives the duel flow through the test server: a challenge chosen from the kit menu, acceptance
 * and the move to the arena spawns, the countdown before the fight, refusals with their exact
 * messages, the combat rules during and after the countdown, and the end of a duel by death or by
 * quitting. Each test builds its world with setUp or start from PracticeTest. It then advances
 * server ticks and checks chat lines, titles, locations, hotbar items and sidebar text.
 */
package me.bot.creeperpractice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;

import me.bot.creeperpractice.duel.MatchTimerManager;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class DuelTest extends PracticeTest {

    @Test
    void j1_6_duelRequestThroughKitMenu() throws IOException {
        setUp();
        Player a = join("Alice", false);
        Player b = join("Bob", false);
        type(a, "/duel Bob");
        assertEquals("Select Kit", a.getOpenInventory().getTitle());
        // Slot 0 of the kit menu shows the first item of Sumo, the diamond sword that setUp gave
        // the admin before creating the kit.
        assertEquals(Material.DIAMOND_SWORD, a.getOpenInventory().getTopInventory().getItem(0).getType());
        server.click(a, 0);
        assertFalse(a.hasMenuOpen());
        assertTrue(saw(a, "Duel request sent to Bob with kit Sumo"));
        assertTrue(saw(b, "Alice challenged you to Sumo"));
        assertTrue(saw(b, "[ACCEPT] {/duel accept} [DENY] {/duel deny}"));
        // A second challenge sent right away is refused with a wait message and opens no menu.
        type(a, "/duel Bob");
        assertTrue(last(a).startsWith("You must wait"), last(a));
        assertFalse(a.hasMenuOpen());

        type(b, "/duel accept");
        // Accepting sends the challenger to Desert's spawn 1 at x 100 and the accepted player to
        // spawn 2 at x 200.
        assertEquals(at(100), a.getLocation());
        assertEquals(at(200), b.getLocation());
        assertEquals(Material.BOW, item(a, 1));
        assertEquals(Material.BOW, item(b, 1));
        // Before the fight starts, Bob's move to x 150 is undone and he stays on his spawn.
        server.move(b, at(150));
        assertEquals(at(200), b.getLocation());
        type(admin, "/arena list");
        assertTrue(saw(admin, "Desert (BUSY)"));
        // At tick 41 the title counts down to 1 without FIGHT; 20 more ticks, 61 in all, start the
        // fight.
        server.tick(41);
        assertTrue(saw(b, "title: 1 / Get ready..."));
        assertFalse(saw(b, "FIGHT!"));
        server.tick(20);
        assertTrue(saw(b, "title: FIGHT!"));
        assertTrue(saw(b, "Duel started against Alice"));
        // 0.2 is Bukkit's default walk speed, which the player has once the fight begins.
        assertEquals(0.2f, b.getWalkSpeed());
    }

    @Test
    void duelRequestRefusals() throws IOException {
        setUp();
        Player a = join("Alice", false);
        Player b = join("Bob", false);
        Player c = join("Carol", false);
        assertEquals("Only players can use this.", console("duel Bob"));
        type(a, "/duel");
        assertEquals("Usage: /duel <player>", last(a));
        type(a, "/duel Alice");
        assertEquals("You cannot duel yourself.", last(a));
        type(a, "/duel Nobody");
        assertEquals("Player not found.", last(a));
        type(b, "/duel accept");
        assertEquals("You have no duel requests.", last(b));
        type(b, "/duel deny");
        assertEquals("You have no duel requests.", last(b));

        // After a deny the request is gone, so the accept that follows finds nothing.
        type(a, "/duel Bob");
        server.click(a, 0);
        type(b, "/duel deny");
        assertEquals("Duel request denied.", last(b));
        type(b, "/duel accept");
        assertEquals("You have no duel requests.", last(b));

        // With the only arena disabled, accepting Carol's request fails but keeps the request: the
        // second accept, after the arena is enabled, starts the duel.
        type(admin, "/arena disable Desert");
        type(c, "/duel Bob");
        server.click(c, 0);
        type(b, "/duel accept");
        assertEquals("No available arenas.", last(b));
        type(admin, "/arena enable Desert");
        type(b, "/duel accept");
        assertEquals(at(100), c.getLocation());
        type(a, "/duel Bob");
        assertEquals("That player is already in a duel.", last(a));
        type(b, "/duel Alice");
        assertEquals("You are already in a duel.", last(b));

        // Dave's request to Alice outlives his quit, and accepting it then reports that the
        // requester is offline.
        Player d = join("Dave", false);
        type(d, "/duel Alice");
        server.click(d, 0);
        server.quit(d);
        type(a, "/duel accept");
        assertEquals("Requester offline.", last(a));
    }

    @Test
    void j1_7_duelRulesAndEndByDeath() throws IOException, InterruptedException {
        setUp();
        Player a = join("Alice", false);
        Player b = join("Bob", false);
        duel(a, b);
        // A 5 damage hit during the countdown does nothing, so health stays at the full 20.
        server.hit(a, b, 5);
        assertEquals(20.0, b.getHealth());
        for (String line : List.of("/spawn", "/hub", "/home", "/warp", "/rtp", "/tpa")) {
            type(a, line);
            assertEquals("You cannot use this during a duel.", last(a), line);
        }
        assertEquals(at(100), a.getLocation());
        server.tick(61);
        // After the 61-tick countdown the same hit takes Bob from 20 to 15, and the 15 damage hit
        // below brings him to 0 and ends the duel.
        server.hit(a, b, 5);
        assertEquals(15.0, b.getHealth());
        Thread.sleep(1000);
        server.hit(a, b, 15);
        assertTrue(saw(a, "title: VICTORY / You won the duel"));
        MatchTimerManager timer = CreeperPractice.getInstance().getDuelSystem().getMatchTimerManager();
        // Once the duel has ended, both players' match timers read 00:00, even though at least a
        // second of real time passed during the fight.
        assertEquals(List.of("00:00", "00:00"), List.of(timer.getFormattedTime(a), timer.getFormattedTime(b)));
        assertTrue(saw(b, "title: DEFEAT / You lost the duel"));
        type(admin, "/arena list");
        assertTrue(saw(admin, "Desert (AVAILABLE)"));
        // Two ticks later the loser is back in the lobby at x 0 with lobby items, while the winner
        // stays in the arena until 38 more ticks, 40 in all, have passed.
        server.tick(2);
        assertFalse(b.isDead());
        assertEquals(at(0), b.getLocation());
        assertEquals(Material.COMPARATOR, item(b, 8));
        assertEquals(at(100), a.getLocation());
        server.tick(38);
        assertEquals(at(0), a.getLocation());
        assertEquals(Material.COMPARATOR, item(a, 8));
    }

    @Test
    void quitInDuelGivesOpponentTheWin() throws IOException {
        setUp();
        Player a = join("Alice", false);
        Player b = join("Bob", false);
        duel(a, b);
        server.tick(61);
        server.quit(b);
        assertTrue(saw(a, "title: VICTORY / Opponent disconnected"));
        assertTrue(saw(a, "Bob left the duel."));
        server.tick(40);
        assertEquals(at(0), a.getLocation());
        assertEquals(Material.COMPARATOR, item(a, 8));
        // A win by disconnect still counts on the winner's sidebar.
        assertTrue(board(a).contains("Wins: 1"), board(a).toString());
        Player c = join("Carol", false);
        // Carol, as challenger, lands on spawn 1, which shows that both Alice and the arena are
        // free again.
        duel(c, a);
        assertEquals(at(100), c.getLocation());
    }

    @Test
    void j1_12_deathsAndKillsCountedWithOwnMessages() throws IOException {
        // Only start is used, so no arena or kit exists and these deaths happen outside any duel.
        start();
        Player a = join("Alice", false);
        Player b = join("Bob", false);
        Player c = join("Carol", false);
        server.kill(b, a);
        assertTrue(saw(b, "[💀 DEFEAT] Bob was defeated by Alice"));
        assertTrue(saw(a, "[⚔ VICTORY] You defeated Bob"));
        assertFalse(saw(c, "slain"));
        server.respawn(b);
        // A death with no killer gets its own death message instead of the defeat line.
        server.kill(b, null);
        assertEquals("[💀 DEATH] You died", last(b));
        server.tick(20);
        // After the 20-tick sidebar redraw, Alice has 1 kill and Bob 2 deaths, one from each kill
        // call.
        assertTrue(board(a).containsAll(List.of("Kills: 1", "Deaths: 0")), board(a).toString());
        assertTrue(board(b).containsAll(List.of("Kills: 0", "Deaths: 2")), board(b).toString());
    }
}
