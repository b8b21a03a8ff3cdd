/*
 * Drives the arena, kit and lobby admin commands as an op player typing in chat, and checks three
 * things: the reply lines, the YAML files written under the plugin's data folder, and what is
 * still there after restart(). Each test calls start() first. After a restart, players are joined
 * again before they type. The setup helpers arena, kit, lobby and at come from PracticeTest, which
 * places spawns and items at fixed coordinates and slots.
 */
package me.bot.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class ArenaAndKitTest extends PracticeTest {

    @Test
    void j2_3_arenasAreConfiguredSavedAndLoadedAfterARestart() throws IOException {
        start();
        Player admin = join("Admin", true);
        type(admin, "/arena create Forest");
        // Names are lower-cased on create, so "Forest" becomes arena forest and its file is
        // arenas/forest.yml.
        assertEquals("Created arena forest", last(admin));
        assertTrue(data("arenas/forest.yml").isFile());
        // setspawn1 takes the admin's current position, here (1, 70, 2); setspawn2 later takes (3,
        // 71, 4).
        server.move(admin, at(1, 70, 2));
        type(admin, "/arena setspawn1 forest");
        server.move(admin, at(3, 71, 4));
        type(admin, "/arena setspawn2 forest");
        type(admin, "/arena setkit forest Combo");
        type(admin, "/arena settype forest FFA");
        assertEquals("Set type of arena forest to ffa", last(admin));
        type(admin, "/arena save forest");
        assertEquals("Saved arena.", last(admin));
        type(admin, "/arena enable forest");
        assertEquals("Arena enabled.", last(admin));
        String saved = Files.readString(data("arenas/forest.yml").toPath());
        // x: 1.0 comes from spawn1, while y: 71.0 and z: 4.0 occur only in spawn2. The kit name is
        // stored lower-cased as combo.
        for (String line : List.of("type: FFA", "state: ENABLED", "kit: combo", "x: 1.0", "y: 71.0", "z: 4.0")) {
            assertTrue(saved.contains(line), line);
        }

        restart();
        admin = join("Admin", true);
        type(admin, "/arena save forest");
        // Saving straight after a restart rewrites identical text, so every field written above
        // must load back unchanged.
        assertEquals(saved, Files.readString(data("arenas/forest.yml").toPath()));
        type(admin, "/arena disable forest");
        assertEquals("Arena disabled.", last(admin));
        assertTrue(Files.readString(data("arenas/forest.yml").toPath()).contains("state: DISABLED"));
        type(admin, "/arena delete forest");
        assertEquals("Deleted arena.", last(admin));
        assertFalse(data("arenas/forest.yml").exists());

        restart();
        // Once the arena is deleted and the plugin restarted, tab completion offers no arena
        // names.
        assertEquals(List.of(), server.tabComplete(join("Admin", true), "arena save "));
    }

    @Test
    void arenaCommandErrorPaths() throws IOException {
        start();
        Player admin = join("Admin", true);
        type(admin, "/arena");
        assertEquals("Invalid usage. Type /help admin for help.", last(admin));
        // An unknown subcommand gets the same general usage line as a bare /arena.
        type(admin, "/arena rebuild forest");
        assertEquals("Invalid usage. Type /help admin for help.", last(admin));
        // Each of these subcommands takes one name; without it the reply echoes that subcommand's
        // own usage.
        for (String sub : List.of("create", "delete", "setspawn1", "setspawn2", "save", "enable", "disable")) {
            type(admin, "/arena " + sub);
            assertEquals("Usage: /arena " + sub + " <name>", last(admin));
        }
        type(admin, "/arena setkit forest");
        assertEquals("Usage: /arena setkit <arena> <kit>", last(admin));
        type(admin, "/arena settype forest");
        assertEquals("Usage: /arena settype <arena> <duel|ffa|party>", last(admin));
        // forest does not exist yet, so save reports it missing before any create.
        type(admin, "/arena save forest");
        assertEquals("Arena not found.", last(admin));

        type(admin, "/arena create forest");
        // Names are compared after lower-casing, so FOREST clashes with forest.
        type(admin, "/arena create FOREST");
        assertEquals("Arena already exists.", last(admin));
        type(admin, "/arena settype forest arena");
        assertEquals("Invalid arena type.", last(admin));
        // The console gets the usage line even with a full argument list, and the file gains no
        // spawn1 key.
        assertEquals("Usage: /arena setspawn1 <name>", console("arena setspawn1 forest"));
        assertFalse(Files.readString(data("arenas/forest.yml").toPath()).contains("spawn1"));
    }

    @Test
    void j2_4_kitsAreTakenFromTheInventoryAndLoadedAfterARestart() throws IOException {
        start();
        Player admin = join("Admin", true);
        // Clearing first leaves only the sword in slot 2 and the helmet. Those two are what the
        // reloaded kit must restore.
        admin.getInventory().clear();
        admin.getInventory().setItem(2, new ItemStack(Material.DIAMOND_SWORD));
        // Armour arrays run boots, leggings, chestplate, helmet, so index 3 is the helmet.
        admin.getInventory().setArmorContents(new ItemStack[]{null, null, null, new ItemStack(Material.IRON_HELMET)});
        type(admin, "/kit add NoDebuff");
        // The reply keeps the typed case NoDebuff, but the file name is lower-cased.
        assertEquals("Saved kit NoDebuff", last(admin));
        assertTrue(Files.readString(data("kits/nodebuff.yml").toPath()).contains("type: IRON_HELMET"));
        type(admin, "/kit rename nodebuff nd");
        assertEquals("Renamed kit.", last(admin));
        // Rename moves the file, so no nodebuff.yml is left behind.
        assertFalse(data("kits/nodebuff.yml").exists());
        kit(admin, "old", Material.BOW);
        type(admin, "/kit remove old");
        assertEquals("Removed kit.", last(admin));
        assertFalse(data("kits/old.yml").exists());
        // The file is renamed on disk to upper case. Tab completion after the restart still shows
        // nd, so loaded kit names are lower-cased.
        Files.move(data("kits/nd.yml").toPath(), data("kits/ND.yml").toPath());

        restart();
        admin = join("Admin", true);
        assertEquals(List.of("nd"), server.tabComplete(admin, "kit remove "));
        type(admin, "/kitedit");
        // nd is the only kit, shown in slot 10 of the kit editor. Clicking it loads the kit,
        // putting the sword back in slot 2 with slot 0 empty.
        server.click(admin, 10);
        assertEquals(null, held(admin, 0));
        assertEquals(Material.DIAMOND_SWORD, held(admin, 2));
        assertEquals(Material.IRON_HELMET, admin.getInventory().getArmorContents()[3].getType());
        type(admin, "/kit remove nd");
        assertEquals("Removed kit.", last(admin));
        // Removing nd deletes ND.yml, leaving the kits folder empty.
        assertEquals(0, data("kits").list().length);
    }

    @Test
    void kitCommandErrorPaths() throws IOException {
        start();
        Player admin = join("Admin", true);
        type(admin, "/kit");
        assertEquals("Invalid usage. Type /help admin for help.", last(admin));
        type(admin, "/kit give combo");
        assertEquals("Invalid usage. Type /help admin for help.", last(admin));
        type(admin, "/kit add");
        assertEquals("Usage: /kit add <name>", last(admin));
        type(admin, "/kit rename combo");
        assertEquals("Usage: /kit rename <old> <new>", last(admin));
        type(admin, "/kit rename combo sumo");
        // combo was never added, so renaming it fails.
        assertEquals("Failed to rename kit.", last(admin));
        type(admin, "/kit remove");
        assertEquals("Usage: /kit remove <name>", last(admin));
        type(admin, "/kit remove combo");
        assertEquals("Kit not found.", last(admin));
        // The console holds no inventory to take a kit from, so it gets the usage line and no file
        // is written.
        assertEquals("Usage: /kit add <name>", console("kit add combo"));
        assertEquals(0, data("kits").list().length);
    }

    @Test
    void j2_5_setLobbyStoresTheLobbyWhereJoinersGo() throws IOException {
        start();
        Player admin = join("Admin", true);
        Location lobby = lobby(admin);
        assertEquals("Lobby location saved.", last(admin));
        // lobby() stands the admin at (100, 80, 100), so the saved x is 100.0.
        assertTrue(Files.readString(data("config.yml").toPath()).contains("x: 100.0"));

        restart();
        // After a restart, a fresh joiner is placed exactly at the saved lobby.
        assertEquals(lobby, join("Bob", false).getLocation());
    }
}
