/*
 * Checks what a joined player finds in the lobby. The hotbar holds menu items in fixed slots.
 * Using each item opens its menu, and clicks in a menu change settings, pick kits or join and
 * leave FFA. The tests also cover lobby protection against drops, hunger and inventory clicks, and
 * confirm that this protection stops once a player is in a duel. Menus are read through menu(),
 * the colour-stripped display names of the open top inventory.
 */
package me.bot.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class LobbyAndMenusTest extends PracticeTest {

    /**
     * Lists the filled slots of the open menu in slot order, so empty slots leave no gaps.
     */
    List<String> menu(Player player) {
        return names(player.getOpenInventory().getTopInventory());
    }

    @Test
    void j2_12_joinGivesTheLobbyAndQuitDropsRequestsAndProfile() throws IOException {
        start();
        Location lobby = lobby(join("Admin", true));
        Player alice = join("Alice", false);
        Player bob = join("Bob", false);
        assertEquals(lobby, bob.getLocation());
        // The first nine slots form the hotbar, with slots 2, 4 and 6 left empty.
        assertEquals(Arrays.asList(Material.DIAMOND_SWORD, Material.COMPASS, null, Material.FIREWORK_ROCKET, null,
                Material.SPYGLASS, null, Material.BRUSH, Material.AMETHYST_SHARD),
                Arrays.stream(bob.getInventory().getContents()).limit(9).map(i -> i == null ? null : i.getType()).toList());
        assertEquals(List.of("Duels", "FFA", "Party", "Spectate", "Kit Editor", "Settings"), names(bob.getInventory()));

        type(alice, "/duel Bob");
        server.use(bob, 8);
        // Bob turns duel requests off, then quits with Alice's request still pending.
        server.click(bob, 11);
        server.quit(bob);
        bob = join("Bob", false);
        type(bob, "/duel accept");
        // After rejoining, the old request is gone.
        assertEquals("No pending duel request.", last(bob));
        type(alice, "/duel Bob");
        // Alice's new request goes through, so the duel-requests setting is back on after the
        // rejoin.
        assertEquals("Sent duel request to Bob", last(alice));
    }

    @Test
    void j2_13_lobbyItemsOpenTheirMenus() throws IOException {
        start();
        Player bob = join("Bob", false);
        List<String> titles = new ArrayList<>();
        for (int slot : new int[]{0, 1, 3, 5, 7, 8}) {
            // Every lobby item use is cancelled, as well as opening its menu.
            assertTrue(server.use(bob, slot).isCancelled());
            titles.add(bob.getOpenInventory().getTitle());
            bob.closeInventory();
        }
        assertEquals(List.of("Duels", "FFA", "Party", "Spectate", "Kit Editor", "Settings"), titles);
        // Slot 2 is empty, so using it opens nothing.
        server.use(bob, 2);
        assertFalse(bob.hasMenuOpen());
    }

    @Test
    void j2_14_duelsMenuSelectsTheKitOfRequests() throws IOException {
        start();
        Player admin = join("Admin", true);
        kit(admin, "builduhc", Material.GOLDEN_APPLE);
        arena(admin, "forest", "duel", 0);
        Player alice = join("Alice", false);
        Player bob = join("Bob", false);
        server.use(alice, 0);
        assertEquals(List.of("Nodebuff", "BuildUHC", "Combo"), menu(alice));
        // Each entry holds a menu slot in its first two characters and the expected kit name after
        // the space.
        for (String kit : List.of("11 nodebuff", "15 combo", "13 builduhc")) {
            server.use(alice, 0);
            server.click(alice, Integer.parseInt(kit.substring(0, 2)));
            assertFalse(alice.hasMenuOpen());
            type(alice, "/duel Bob");
            assertTrue(last(bob).startsWith("Alice challenged you with " + kit.substring(3) + "."), last(bob));
        }
        type(bob, "/duel accept");
        // The last pick, builduhc, is the kit used when Bob accepts, so Alice gets its golden
        // apple.
        assertEquals(Material.GOLDEN_APPLE, held(alice, 0));
    }

    @Test
    void j2_15_ffaMenuJoinsAndLeaves() throws IOException {
        start();
        Player admin = join("Admin", true);
        Location lobby = lobby(admin);
        kit(admin, "sumo", Material.BOW);
        Player bob = join("Bob", false);
        server.use(bob, 1);
        server.click(bob, 11);
        assertEquals("No enabled FFA arena available.", last(bob));
        assertEquals(lobby, bob.getLocation());
        // With no FFA arena, Bob stays in the lobby holding the lobby sword.
        assertEquals(Material.DIAMOND_SWORD, held(bob, 0));

        arena(admin, "pit", "ffa", 50);
        type(admin, "/arena setkit pit sumo");
        server.use(bob, 1);
        server.click(bob, 11);
        assertEquals("Joined FFA.", last(bob));
        assertFalse(bob.hasMenuOpen());
        // The FFA arena was built at x 50, so joining lands on spawn1 at (50, 70, 0).
        assertEquals(at(50, 70, 0), bob.getLocation());
        // The arena's kit, sumo, replaces the lobby hotbar.
        assertEquals(Material.BOW, held(bob, 0));

        Player carol = join("Carol", false);
        server.move(carol, at(1, 2, 3));
        server.use(carol, 1);
        server.click(carol, 15);
        assertEquals("Left FFA.", last(carol));
        assertEquals(lobby, carol.getLocation());
        // Carol never joined FFA, yet Leave FFA still answers and moves her from (1, 2, 3) back to
        // the lobby with the lobby hotbar.
        assertEquals(Material.AMETHYST_SHARD, held(carol, 8));
    }

    @Test
    void j2_16_settingsMenuTogglesAndRedraws() throws IOException {
        start();
        Player bob = join("Bob", false);
        server.use(bob, 8);
        // All three settings start ON, in slots 11, 13 and 15.
        assertEquals(List.of("Duel Requests: ON", "Party Requests: ON", "Sounds: ON"), menu(bob));
        server.click(bob, 11);
        assertEquals(List.of("Duel Requests: OFF", "Party Requests: ON", "Sounds: ON"), menu(bob));
        server.click(bob, 13);
        server.click(bob, 15);
        assertEquals(List.of("Duel Requests: OFF", "Party Requests: OFF", "Sounds: OFF"), menu(bob));
        server.click(bob, 11);
        server.click(bob, 12);
        // Slot 12 is empty, so clicking it changes nothing. Only the second click on 11 turns duel
        // requests back on.
        assertEquals(List.of("Duel Requests: ON", "Party Requests: OFF", "Sounds: OFF"), menu(bob));
    }

    @Test
    void j2_9_kitEditorMenuPutsTheKitInTheInventory() throws IOException {
        start();
        Player admin = join("Admin", true);
        kit(admin, "builduhc", Material.GOLDEN_APPLE);
        kit(admin, "nodebuff", Material.BOW);
        Player bob = join("Bob", false);
        type(bob, "/kitedit");
        assertEquals("Kit Editor", bob.getOpenInventory().getTitle());
        assertEquals(List.of("builduhc", "nodebuff"), menu(bob));
        server.hunger(bob, 5);
        // With the kit editor open, hunger applies, unlike in the lobby, where it stays at 20.
        assertEquals(5, bob.getFoodLevel());
        server.click(bob, 11);
        assertFalse(bob.hasMenuOpen());
        // Kits are listed by name with the first in slot 10, so slot 11 is nodebuff. Its bow fills
        // slot 0 and the lobby item in slot 8 is gone.
        assertEquals(Material.BOW, held(bob, 0));
        assertNull(held(bob, 8));
        server.click(bob, 0);
        // Once the kit is loaded, a click in the inventory moves the bow out of slot 0.
        assertNull(held(bob, 0));
    }

    @Test
    void j2_18_partyMenuOpensWithItsThreeItems() throws IOException {
        start();
        Player bob = join("Bob", false);
        server.use(bob, 3);
        assertEquals("Party", bob.getOpenInventory().getTitle());
        assertEquals(List.of("Create Party", "Invite Player", "Disband Party"), menu(bob));
    }

    @Test
    void j2_19_lobbyProtection() throws IOException {
        start();
        Player bob = join("Bob", false);
        server.drop(bob);
        // Dropping the lobby sword is blocked.
        assertEquals(Material.DIAMOND_SWORD, held(bob, 0));
        server.hunger(bob, 5);
        assertEquals(20, bob.getFoodLevel());
        server.click(bob, 1);
        // Clicking a lobby item leaves it in place.
        assertEquals(Material.COMPASS, held(bob, 1));
    }

    @Test
    void outsideTheLobbyItemsOpenNoMenuAndNothingIsProtected() throws IOException {
        start();
        Player admin = join("Admin", true);
        // The kit is taken from the admin's inventory as it is after joining, so slot 0 holds the
        // same diamond sword as the lobby hotbar.
        type(admin, "/kit add nodebuff");
        arena(admin, "forest", "duel", 0);
        Player alice = join("Alice", false);
        duel(alice, join("Bob", false));
        assertEquals(Material.DIAMOND_SWORD, held(alice, 0));
        server.use(alice, 0);
        assertFalse(alice.hasMenuOpen());
        server.hunger(alice, 5);
        assertEquals(5, alice.getFoodLevel());
        server.drop(alice);
        // In a duel, the drop succeeds and slot 0 is left empty.
        assertNull(held(alice, 0));
    }
}
