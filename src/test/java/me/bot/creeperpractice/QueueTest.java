/*
 * Tests queueing for a kit: joining from the queue menu or by command, the counts on the menu
 * icon, command blocking while queued, leaving by item, by command or by quitting, and matching
 * two queued players once an arena is free. menuIcon opens /queue and returns slot 13, where the
 * Sumo icon sits when no queue slot was set for it.
 */
package me.bot.creeperpractice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class QueueTest extends PracticeTest {

    private ItemStack menuIcon(Player player) {
        type(player, "/queue");
        assertEquals("§8Queues", player.getOpenInventory().getTitle());
        return player.getOpenInventory().getTopInventory().getItem(13);
    }

    @Test
    void j1_8_queueMenuMatchesTwoPlayers() throws IOException {
        setUp();
        Player a = join("Alice", false);
        Player b = join("Bob", false);
        Player c = join("Carol", false);
        ItemStack icon = menuIcon(a);
        assertEquals(Material.DIAMOND_SWORD, icon.getType());
        assertTrue(text(icon).startsWith("Sumo Queue"), text(icon));
        assertTrue(text(icon).contains("In Queue: 0,  ● In Fight: 0"), text(icon));
        server.click(a, 13);
        assertEquals("Joined Sumo queue.", last(a));
        // While queued, slot 8 holds a red dye, and using it leaves the queue, as the second test
        // shows.
        assertEquals(Material.RED_DYE, item(a, 8));
        for (String line : new String[]{"/spawn", "/rules"}) {
            type(a, line);
            assertEquals("You cannot use commands while queued.", last(a));
        }
        assertTrue(text(menuIcon(c)).contains("In Queue: 1"));

        // The lowercase "sumo" still finds the kit Sumo.
        type(b, "/queue sumo");
        assertEquals("Joined Sumo queue.", last(b));
        // By the next 20-tick run the two are matched: Alice, queued first, gets spawn 1 and Bob
        // spawn 2.
        server.tick(20);
        assertEquals(at(100), a.getLocation());
        assertEquals(at(200), b.getLocation());
        assertEquals(Material.BOW, item(b, 1));
        // Both matched players move from the queue count to the fight count.
        assertTrue(text(menuIcon(c)).contains("In Queue: 0,  ● In Fight: 2"), text(menuIcon(c)));
        server.tick(61);
        assertTrue(saw(a, "title: FIGHT!"));
        assertEquals(0.2f, a.getWalkSpeed());
    }

    @Test
    void queueLeaveQuitAndWaitForArena() throws IOException {
        setUp();
        Player a = join("Alice", false);
        Player b = join("Bob", false);
        assertEquals("Only players can use this.", console("queue"));
        type(a, "/queue leave");
        assertEquals("You are not in a queue.", last(a));
        type(a, "/queue nope");
        assertEquals("Kit not found.", last(a));
        type(a, "/queue Sumo");
        server.use(a, 8);
        assertEquals("You left the queue.", last(a));
        assertEquals(Material.COMPARATOR, item(a, 8));
        type(a, "/queue Sumo");
        type(a, "/queue leave");
        assertEquals("You left the queue.", last(a));

        type(a, "/queue Sumo");
        // Alice's quit takes her out of the queue, so Bob has no partner and stays at spawn.
        server.quit(a);
        type(b, "/queue Sumo");
        server.tick(20);
        assertEquals(at(0), b.getLocation());

        // With the arena disabled, Carol is not matched and her sidebar shows Searching. Enabling
        // the arena pairs Bob, queued earlier, on spawn 1 with Carol on spawn 2.
        type(admin, "/arena disable Desert");
        Player c = join("Carol", false);
        type(c, "/queue Sumo");
        server.tick(20);
        assertEquals(at(0), c.getLocation());
        assertTrue(board(c).contains("Queue: Searching"), board(c).toString());
        type(admin, "/arena enable Desert");
        server.tick(20);
        assertEquals(at(100), b.getLocation());
        assertEquals(at(200), c.getLocation());
        type(c, "/queue Sumo");
        assertEquals("You are already in a duel.", last(c));
    }
}
