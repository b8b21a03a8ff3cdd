/*
 * Checks the lobby side of the plugin: the kit editor and how a saved personal layout carries into
 * duels, the settings menu toggles, the sidebar and its placeholders, the items a joining player
 * gets, and the lobby and editor rules on dropping items, hunger and inventory clicks. The slot
 * helper reads the name and lore of an item in the top inventory of whichever menu the player has
 * open.
 */
package me.bot.creeperpractice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.jupiter.api.Test;

class LobbyTest extends PracticeTest {

    private String slot(Player player, int slot) {
        return text(player.getOpenInventory().getTopInventory().getItem(slot));
    }

    @Test
    void j1_9_kitEditorLayoutUsedInDuels() throws IOException {
        setUp();
        Player a = join("Alice", false);
        Player b = join("Bob", false);
        // Each of save, reset and leave is refused until an edit session has started.
        for (String sub : List.of("save", "reset", "leave")) {
            type(a, "/kit " + sub);
            assertEquals("You are not editing a kit.", last(a), sub);
        }
        type(a, "/kit editor");
        assertEquals("Kit Editor", a.getOpenInventory().getTitle());
        server.click(a, 0);
        assertTrue(saw(a, "Editing Sumo"));
        assertEquals(Material.DIAMOND_SWORD, item(a, 0));
        // Swapping the sword and bow before saving makes the personal layout bow first.
        a.getInventory().setItem(0, new ItemStack(Material.BOW));
        a.getInventory().setItem(1, new ItemStack(Material.DIAMOND_SWORD));
        type(a, "/kit save");
        assertEquals("Your personal kit layout has been saved.", last(a));
        type(a, "/kit leave");
        // Leaving the editor gives back the lobby items: the comparator in slot 8 and nothing in
        // slot 1.
        assertEquals(Material.COMPARATOR, item(a, 8));
        assertNull(item(a, 1));

        duel(a, b);
        // Only Alice's duel inventory follows her saved layout; Bob has none, so he gets the kit's
        // own order.
        assertEquals(Material.BOW, item(a, 0));
        assertEquals(Material.DIAMOND_SWORD, item(b, 0));
        // The kill plus 40 ticks returns both players to the lobby before the editor is opened
        // again.
        server.kill(b, a);
        server.tick(40);

        type(a, "/kit editor");
        server.click(a, 0);
        assertEquals(Material.BOW, item(a, 0));
        // Reset brings back the kit's own order, and the duel that follows uses it as well.
        type(a, "/kit reset");
        assertEquals(Material.DIAMOND_SWORD, item(a, 0));
        type(a, "/kit leave");
        duel(b, a);
        assertEquals(Material.DIAMOND_SWORD, item(a, 0));
    }

    @Test
    void j1_10_settingsTogglesSoundsAndScoreboard() throws IOException {
        start();
        Player a = join("Alice", false);
        type(a, "/settings");
        assertEquals("§8Settings", a.getOpenInventory().getTitle());
        // Slot 11 toggles sounds and slot 15 toggles the scoreboard, and each click redraws the
        // item text.
        assertTrue(slot(a, 11).startsWith("Sounds: ON"));
        assertTrue(slot(a, 15).startsWith("Scoreboard: ON"));
        server.click(a, 11);
        assertTrue(slot(a, 11).startsWith("Sounds: OFF"));
        type(a, "/spawn");
        assertEquals("Spawn not set.", last(a));
        // With sounds off, the refused /spawn plays no villager sound.
        assertFalse(saw(a, "sound: ENTITY_VILLAGER_NO"));
        server.click(a, 15);
        assertTrue(slot(a, 15).startsWith("Scoreboard: OFF"));
        // Turning the scoreboard off removes the sidebar at the next 20-tick redraw, and turning
        // it on restores it after another.
        server.tick(20);
        assertNull(board(a));
        server.click(a, 15);
        server.tick(20);
        assertTrue(board(a).contains("Player: Alice"));
    }

    @Test
    void j1_11_sidebarRedrawnWithPlaceholders() throws IOException {
        setUp();
        Player a = join("Alice", false);
        Player b = join("Bob", false);
        assertEquals("§a§lCreeperPractice", a.getScoreboard().getObjective(DisplaySlot.SIDEBAR).getDisplayName());
        server.tick(20);
        // Online is 3 because the admin from setUp counts along with Alice and Bob.
        assertEquals(List.of("------------------", "Player: Alice", "Online: 3", "Ping: 0ms", "", "Status: Lobby",
                "Queue: None", "", "Kills: 0", "Deaths: 0", "Wins: 0", "", "CreeperPractice"), board(a));
        duel(a, b);
        join("Carol", false);
        server.tick(20);
        assertTrue(board(a).containsAll(List.of("Online: 4", "Status: In Match")), board(a).toString());
        // Carol raises Online to 4. In a match the line at index 7 shows the match time, here
        // still under ten seconds.
        assertTrue(board(a).get(7).startsWith("Match Time: 00:0"), board(a).toString());
    }

    @Test
    void j1_15_joinPutsPlayerInLobbyWithUsableItems() throws IOException {
        start();
        Player op = join("Admin", true);
        op.teleport(at(50));
        type(op, "/setspawn");
        Player a = join("Alice", false);
        // A player joining after /setspawn is placed at that spawn, x 50.
        assertEquals(at(50), a.getLocation());
        assertEquals("DIAMOND_SWORD \"Queue\"", a.getInventory().getItem(0).toString());
        assertEquals("BOOK \"Kit Editor\"", a.getInventory().getItem(4).toString());
        assertEquals("COMPARATOR \"Settings\"", a.getInventory().getItem(8).toString());
        server.use(a, 4);
        // start creates no kits, so the kit editor book answers that none are available.
        assertEquals("No kits available.", last(a));
        server.use(a, 8);
        assertEquals("§8Settings", a.getOpenInventory().getTitle());
        server.use(a, 0);
        assertEquals("§8Queues", a.getOpenInventory().getTitle());
    }

    @Test
    void j1_16_lobbyAndEditorProtectionAndRespawnAtSpawn() throws IOException {
        setUp();
        Player a = join("Alice", false);
        Player b = join("Bob", false);
        // In the lobby, dropping an item, losing food and clicking slot 8 change nothing, and food
        // stays at 20.
        server.drop(a);
        server.hunger(a, 5);
        server.click(a, 8);
        assertEquals(Material.DIAMOND_SWORD, item(a, 0));
        assertEquals(20, a.getFoodLevel());
        assertEquals(Material.COMPARATOR, item(a, 8));

        type(a, "/kit editor");
        server.click(a, 0);
        server.drop(a);
        assertEquals(Material.DIAMOND_SWORD, item(a, 0));
        // In the editor, dropping the sword is still blocked, but clicking slot 1 leaves it empty,
        // so items can be moved there.
        server.click(a, 1);
        assertNull(item(a, 1));
        type(a, "/kit leave");

        // Dying away from spawn and respawning puts the player back at the lobby spawn at x 0.
        a.teleport(at(7));
        server.kill(a, null);
        server.respawn(a);
        assertEquals(at(0), a.getLocation());

        // In a duel, hunger applies (food stays at 5) and dropping the slot 0 sword is allowed.
        duel(a, b);
        server.hunger(a, 5);
        server.drop(a);
        assertEquals(5, a.getFoodLevel());
        assertNull(item(a, 0));
    }
}
