/*
 * Plays duels between joined players and checks what each is shown: the request and its answer,
 * the teleport and kit on accept, the countdown, and the end on death or quit with the resulting
 * stats. It also covers the refusal messages, the sounds setting, the spectate menu and the
 * placeholders. Most tests first build a kit and call arena(admin, "forest", "duel", 0), which
 * puts spawn1 at (0, 70, 0) and spawn2 at (10, 70, 0). Titles and sounds reach a player's shown
 * lines as "title:" and "sound:" entries, so lastLines can check them in order.
 */
package me.bot.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.IOException;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class DuelTest extends PracticeTest {

    @Test
    void j2_6_duelRequestAcceptAndDeny() throws IOException {
        start();
        Player admin = join("Admin", true);
        Player alice = join("Alice", false);
        Player bob = join("Bob", false);
        kit(admin, "nodebuff", Material.BOW);
        arena(admin, "forest", "duel", 0);
        type(alice, "/duel Bob");
        assertEquals("Sent duel request to Bob", last(alice));
        // The request names the kit, here nodebuff, the only kit made, followed by accept and deny
        // buttons and the commands they run.
        assertEquals("Alice challenged you with nodebuff. [ACCEPT] {/duel accept} [DENY] {/duel deny}", last(bob));
        type(bob, "/duel deny");
        assertEquals("Duel denied.", last(bob));
        assertEquals("Bob denied your duel request.", last(alice));

        // The target name is matched regardless of case, so bob finds Bob.
        type(alice, "/duel bob");
        type(bob, "/duel accept");
        // The sender lands on spawn1 and the player who accepts lands on spawn2.
        assertEquals(at(0, 70, 0), alice.getLocation());
        assertEquals(at(10, 70, 0), bob.getLocation());
        assertEquals(List.of(Material.BOW, Material.BOW), List.of(held(alice, 0), held(bob, 0)));
        // Both get the kit's bow in slot 0. The lobby item in slot 8 is gone, so the kit replaces
        // the whole inventory.
        assertEquals(null, held(bob, 8));
        // COUNTDOWN is 61 ticks, enough for 3, 2 and 1 each with a hat sound, then Fight! with the
        // level-up sound: eight lines per player.
        server.tick(COUNTDOWN);
        for (Player player : List.of(alice, bob)) {
            assertEquals(List.of("title: 3", "sound: BLOCK_NOTE_BLOCK_HAT", "title: 2", "sound: BLOCK_NOTE_BLOCK_HAT",
                    "title: 1", "sound: BLOCK_NOTE_BLOCK_HAT", "title: Fight!", "sound: ENTITY_PLAYER_LEVELUP"),
                    lastLines(player, 8));
        }
    }

    @Test
    void j2_7_duelEndsOnDeathOrQuit() throws IOException {
        start();
        Player admin = join("Admin", true);
        Location lobby = lobby(admin);
        kit(admin, "nodebuff", Material.BOW);
        arena(admin, "forest", "duel", 0);
        Player alice = join("Alice", false);
        Player bob = join("Bob", false);
        duel(alice, bob);
        server.kill(bob, alice);
        server.tick(2);
        // Two ticks after the kill, Bob has already respawned.
        assertFalse(bob.isDead());
        assertEquals("You won the duel.", last(alice));
        assertEquals("You lost the duel.", last(bob));
        for (Player player : List.of(alice, bob)) {
            assertEquals(lobby, player.getLocation());
            // Both players end in the lobby with the lobby hotbar back, its amethyst shard in slot
            // 8.
            assertEquals(Material.AMETHYST_SHARD, held(player, 8));
        }
        type(alice, "/stats");
        assertEquals(List.of("Wins: 1", "Losses: 0", "Kills: 1", "Deaths: 0"), lastLines(alice, 4));
        type(bob, "/stats");
        assertEquals(List.of("Wins: 0", "Losses: 1", "Kills: 0", "Deaths: 1"), lastLines(bob, 4));

        duel(bob, alice);
        // Quitting mid-duel ends it as a win for the player who stays, who is sent to the lobby.
        server.quit(bob);
        server.tick(2);
        assertEquals("You won the duel.", last(alice));
        assertEquals(lobby, alice.getLocation());
        type(alice, "/stats");
        // The earlier win plus this quit win makes 2.
        assertEquals("Wins: 2", lastLines(alice, 4).get(0));
    }

    @Test
    void duelRefusals() throws IOException {
        start();
        Player admin = join("Admin", true);
        Player alice = join("Alice", false);
        Player bob = join("Bob", false);
        Player carol = join("Carol", false);
        type(alice, "/duel");
        assertEquals("Invalid usage. Type /help for help.", last(alice));
        type(alice, "/duel Alice");
        assertEquals("You cannot duel yourself.", last(alice));
        type(alice, "/duel Nobody");
        assertEquals("Player not found.", last(alice));
        type(bob, "/duel accept");
        assertEquals("No pending duel request.", last(bob));
        type(bob, "/duel deny");
        assertEquals("No pending duel request.", last(bob));

        server.use(bob, 8);
        // Slot 8 opens Settings, and slot 11 there turns duel requests off.
        server.click(bob, 11);
        int seen = bob.getShown().size();
        type(alice, "/duel Bob");
        assertEquals("That player has duel requests disabled.", last(alice));
        // A refused request shows Bob nothing and, as the next step proves, stores nothing.
        assertEquals(seen, bob.getShown().size());
        type(bob, "/duel accept");
        assertEquals("No pending duel request.", last(bob));

        type(alice, "/duel Carol");
        type(carol, "/duel accept");
        assertEquals("No enabled duel arena available.", last(alice));
        // With no enabled duel arena, both the sender and the player who accepts are told.
        assertEquals("No enabled duel arena available.", last(carol));
        type(admin, "/arena create bare");
        type(admin, "/arena enable bare");
        type(alice, "/duel Carol");
        type(carol, "/duel accept");
        // An enabled arena with no spawns set is rejected at accept time.
        assertEquals("Arena is not fully set up.", last(carol));
        type(alice, "/duel Carol");
        server.quit(alice);
        type(carol, "/duel accept");
        assertEquals("That player is offline.", last(carol));
        // Alice quit before the accept, so Carol is told and stays in the lobby with the lobby
        // sword in slot 0.
        assertEquals(Material.DIAMOND_SWORD, held(carol, 0));
    }

    @Test
    void soundsTurnedOffSilenceTheCountdown() throws IOException {
        start();
        Player admin = join("Admin", true);
        kit(admin, "nodebuff", Material.BOW);
        arena(admin, "forest", "duel", 0);
        Player alice = join("Alice", false);
        Player bob = join("Bob", false);
        server.use(alice, 8);
        // Settings slot 15 turns sounds off. The menu is closed before the duel starts.
        server.click(alice, 15);
        alice.closeInventory();
        duel(alice, bob);
        assertFalse(alice.getShown().stream().anyMatch(line -> line.startsWith("sound:")));
        // Only Alice's sounds are silenced; Bob still ends on the level-up sound.
        assertEquals("sound: ENTITY_PLAYER_LEVELUP", last(bob));
    }

    @Test
    void j2_17_spectateMenuListsDuelsAndSpectatesTheFirstPlayer() throws IOException {
        start();
        Player admin = join("Admin", true);
        kit(admin, "nodebuff", Material.BOW);
        arena(admin, "forest", "duel", 0);
        Player alice = join("Alice", false);
        Player bob = join("Bob", false);
        Player carol = join("Carol", false);
        duel(alice, bob);
        // Alice moves, so the spectate teleport can be checked against her current position.
        server.move(alice, at(3, 70, 3));
        // Slot 5, the spyglass, opens the Spectate menu. Each running duel appears as "A vs B".
        server.use(carol, 5);
        assertEquals("Spectate", carol.getOpenInventory().getTitle());
        assertEquals(List.of("Alice vs Bob"), names(carol.getOpenInventory().getTopInventory()));
        // The lore keeps its grey colour codes, since names() strips colours only from display
        // names.
        assertEquals(List.of("§7Arena: forest", "§7Kit: nodebuff"),
                carol.getOpenInventory().getTopInventory().getItem(0).getItemMeta().getLore());
        server.click(carol, 0);
        assertFalse(carol.hasMenuOpen());
        assertEquals(GameMode.SPECTATOR, carol.getGameMode());
        // Clicking the duel closes the menu, switches Carol to spectator mode and puts her where
        // Alice, the first player, stands.
        assertEquals(at(3, 70, 3), carol.getLocation());
    }

    @Test
    void j2_20_placeholdersShowStatsAndMode() throws IOException {
        start(true);
        Player admin = join("Admin", true);
        kit(admin, "nodebuff", Material.BOW);
        arena(admin, "forest", "duel", 0);
        Player alice = join("Alice", false);
        Player bob = join("Bob", false);
        String all = "%creeperpractice_wins% %creeperpractice_losses% %creeperpractice_kills% "
                + "%creeperpractice_deaths% %creeperpractice_current_mode%";
        duel(alice, bob);
        // During the duel all counts are zero and the mode is duel.
        assertEquals("0 0 0 0 duel", PlaceholderAPI.setPlaceholders(alice, all));
        server.kill(bob, alice);
        server.tick(2);
        assertEquals("1 0 1 0 lobby", PlaceholderAPI.setPlaceholders(alice, all));
        // After the kill, Alice shows a win and a kill, Bob a loss and a death, and both show
        // lobby as the mode.
        assertEquals("0 1 0 1 lobby", PlaceholderAPI.setPlaceholders(bob, all));
    }
}
