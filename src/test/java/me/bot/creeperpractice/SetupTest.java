/*
 * Covers start-up and shutdown, help, the arena and kit admin commands with their error replies,
 * the spawn commands, the update check and tab completion. Restarting the server proves that
 * arenas, kits, the kit editor location and the spawn are read back from their files. Update
 * notices come from a local HTTP server whose JSON reply names the latest version, and tab
 * completion is checked against the Desert arena and Sumo kit from setUp.
 */
package me.bot.creeperpractice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.sun.net.httpserver.HttpServer;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;

class SetupTest extends PracticeTest {

    @Test
    void j1_1_startAndStop() throws IOException {
        // No config.yml yet: the update check of the bundled one goes to a closed local proxy.
        updateUrl = null;
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "1");
        JavaPlugin plugin;
        try {
            plugin = start();
            server.tick(1);
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
        // With updateUrl null, PracticeTest writes no config, so the file the plugin saves must
        // equal the bundled resource exactly.
        assertEquals(Files.readString(Path.of("src/main/resources-1.0/config.yml")), Files.readString(data("config.yml").toPath()));
        for (String name : List.of("settings", "arena", "duel", "kit", "kitadmin", "queue", "setspawn", "spawn", "help")) {
            // Every listed command must have an executor of its own rather than the plugin object.
            assertNotSame(plugin, server.getPluginCommand(name).getExecutor(), name);
        }
        assertTrue(server.getConsoleSender().getShown().contains("✔ CreeperPractice ENABLED"));
        // Even with no spawn set, a joining player gets the lobby items, with the comparator in
        // slot 8.
        assertEquals(Material.COMPARATOR, item(join("Alice", false), 8));
        server.stop();
        assertTrue(server.getConsoleSender().getShown().contains("✖ CreeperPractice DISABLED"));
    }

    @Test
    void j1_2_helpAndAdminHelp() throws IOException {
        start();
        Player a = join("Alice", false);
        Player op = join("Admin", true);
        type(a, "/help");
        assertTrue(saw(a, "CreeperPractice - Player Help"));
        assertTrue(saw(a, "/duel <player> - Challenge a player to a fight"));
        // A non-op asking for admin help gets only a permission message and none of its lines.
        type(a, "/help admin");
        assertEquals("No permission.", last(a));
        assertFalse(saw(a, "Admin Help"));
        type(op, "/help admin");
        assertTrue(saw(op, "CreeperPractice - Admin Help"));
        assertTrue(saw(op, "/arena create - Create a new practice arena"));
        assertEquals("Only players can use this.", console("help"));
    }

    @Test
    void j1_3_arenasKeptAcrossRestart() throws IOException {
        start();
        admin = join("Admin", true);
        type(admin, "/arena list");
        assertEquals("No arenas created.", last(admin));
        type(admin, "/arena create desert");
        assertEquals("Arena created: desert", last(admin));
        type(admin, "/arena enable desert");
        // Enabling needs both spawns: it fails with none set and again with only spawn 1.
        assertEquals("Arena setup incomplete.", last(admin));
        admin.teleport(at(100));
        type(admin, "/arena setspawn1 desert");
        assertEquals("Spawn 1 set for arena desert", last(admin));
        type(admin, "/arena enable desert");
        assertEquals("Arena setup incomplete.", last(admin));
        admin.teleport(at(200));
        type(admin, "/arena setspawn2 desert");
        type(admin, "/arena enable desert");
        assertEquals("Arena enabled: desert", last(admin));
        type(admin, "/arena create mesa");
        type(admin, "/arena delete mesa");
        assertEquals("Arena deleted: mesa", last(admin));
        type(admin, "/arena create cave");
        // Spawn 2 is written to arenas.yml as one comma-separated value that starts with the world
        // name and x, y, z.
        assertTrue(Files.readString(data("arenas.yml").toPath()).contains("spawn2: world,200.0,64.0,0.0,0.0,0.0"));

        restart();
        admin = join("Admin", true);
        type(admin, "/arena list");
        // After restart, desert is still enabled, cave was never enabled, and the deleted mesa is
        // gone.
        assertTrue(saw(admin, "- desert (AVAILABLE)"));
        assertTrue(saw(admin, "- cave (DISABLED)"));
        assertFalse(saw(admin, "mesa"));
        type(admin, "/arena disable desert");
        assertEquals("Arena disabled: desert", last(admin));
        type(admin, "/arena enable desert");
        assertEquals("Arena enabled: desert", last(admin));
    }

    @Test
    void arenaCommandErrors() throws IOException {
        start();
        admin = join("Admin", true);
        Player a = join("Alice", false);
        assertEquals("Only players can use this.", console("arena list"));
        type(a, "/arena list");
        // A non-admin gets "Unknown command." instead of the arena commands.
        assertEquals("Unknown command.", last(a));
        type(admin, "/arena");
        assertTrue(saw(admin, "Arena Commands"));
        type(admin, "/arena create Desert");
        type(admin, "/arena create DESERT");
        // Arena names clash regardless of case, so DESERT is refused after Desert.
        assertEquals("Arena already exists.", last(admin));
        for (String sub : List.of("create", "delete", "setspawn1", "setspawn2", "enable", "disable")) {
            type(admin, "/arena " + sub);
            // Every subcommand without a name prints its own usage line; all except create also
            // report an unknown name.
            assertEquals("Usage: /arena " + sub + " <name>", last(admin));
            if (!sub.equals("create")) {
                type(admin, "/arena " + sub + " nope");
                assertEquals("Arena not found.", last(admin), sub);
            }
        }
        // Clearing the shown lines first makes the check below see only the help printed for the
        // unknown subcommand.
        admin.getShown().clear();
        type(admin, "/arena bogus");
        assertTrue(saw(admin, "/arena setspawn1 <name>"));
    }

    @Test
    void j1_4_kitsKeptAcrossRestart() throws IOException {
        start();
        admin = join("Admin", true);
        give(admin, Material.DIAMOND_SWORD, Material.BOW);
        // Bukkit orders armor contents boots, leggings, chestplate, helmet, so index 3 puts the
        // iron helmet on the head.
        admin.getInventory().setArmorContents(new ItemStack[]{null, null, null, new ItemStack(Material.IRON_HELMET)});
        type(admin, "/kitadmin create Sumo");
        assertEquals("Kit Sumo created.", last(admin));
        type(admin, "/kitadmin seticon Sumo golden_apple");
        assertEquals("Updated icon for Sumo", last(admin));
        // The & code in the name is kept as a colour, and the queue icon later appends a grey
        // "Queue".
        type(admin, "/kitadmin setname Sumo &bSumo");
        assertEquals("Updated display name for Sumo", last(admin));
        // Slot 10 is where the icon is found in the queue menu after the restart.
        type(admin, "/kitadmin setslot Sumo 10");
        assertEquals("Updated queue slot for Sumo", last(admin));
        admin.teleport(at(300));
        // The editor location set here at x 300 is where /kit editor sends the admin after the
        // restart.
        type(admin, "/kitadmin seteditor");
        assertEquals("Kit editor location set.", last(admin));
        type(admin, "/kitadmin create Temp");
        type(admin, "/kitadmin delete Temp");
        assertEquals("Kit Temp deleted.", last(admin));

        restart();
        admin = join("Admin", true);
        type(admin, "/kitadmin list");
        assertTrue(saw(admin, " - Sumo"));
        assertFalse(saw(admin, "Temp"));
        type(admin, "/queue");
        ItemStack icon = admin.getOpenInventory().getTopInventory().getItem(10);
        assertEquals(Material.GOLDEN_APPLE, icon.getType());
        assertEquals("§bSumo §7Queue", icon.getItemMeta().getDisplayName());
        type(admin, "/kit editor");
        server.click(admin, 0);
        assertEquals(at(300), admin.getLocation());
        assertEquals(Material.BOW, item(admin, 1));
        assertEquals(Material.IRON_HELMET, admin.getInventory().getArmorContents()[3].getType());
    }

    @Test
    void kitAdminErrors() throws IOException {
        start();
        admin = join("Admin", true);
        Player a = join("Alice", false);
        assertEquals("Only players can use this.", console("kitadmin list"));
        type(a, "/kitadmin list");
        assertEquals("No permission.", last(a));
        type(admin, "/kitadmin");
        assertTrue(last(admin).startsWith("Usage: /kitadmin <create"));
        type(admin, "/kitadmin list");
        assertEquals("No kits found.", last(admin));
        type(admin, "/kitadmin create");
        assertEquals("Usage: /kitadmin create <name>", last(admin));
        type(admin, "/kitadmin create Sumo");
        type(admin, "/kitadmin create SUMO");
        assertEquals("Kit already exists.", last(admin));
        type(admin, "/kitadmin seticon Sumo");
        assertEquals("Usage: /kitadmin seticon <kit> <material>", last(admin));
        type(admin, "/kitadmin seticon Sumo dirt_block");
        // dirt_block matches no Material name, so the icon is refused.
        assertEquals("Invalid material.", last(admin));
        type(admin, "/kitadmin setslot Sumo x");
        assertEquals("Invalid slot.", last(admin));
        // Each subcommand that takes a kit name reports an unknown kit the same way.
        for (String line : List.of("delete Nope", "seticon Nope BOW", "setname Nope A", "setslot Nope 1")) {
            type(admin, "/kitadmin " + line);
            assertEquals("Kit not found.", last(admin), line);
        }
        type(admin, "/kitadmin bogus");
        assertEquals("Unknown subcommand.", last(admin));
    }

    @Test
    void j1_5_setSpawnAndSpawn() throws IOException {
        start();
        admin = join("Admin", true);
        Player a = join("Alice", false);
        type(a, "/spawn");
        assertEquals("Spawn not set.", last(a));
        type(a, "/setspawn");
        // /setspawn uses a longer permission message than the other commands.
        assertEquals("You do not have permission to use this command.", last(a));
        admin.teleport(at(50));
        type(admin, "/setspawn");
        assertEquals("Spawn location set.", last(admin));
        a.teleport(at(7));
        type(a, "/spawn");
        assertEquals(at(50), a.getLocation());
        assertEquals("Teleported to spawn.", last(a));
        assertEquals("Only players can use this.", console("spawn"));

        // The spawn survives a restart and /spawn still goes to x 50.
        restart();
        a = join("Alice", false);
        a.teleport(at(7));
        type(a, "/spawn");
        assertEquals(at(50), a.getLocation());
    }

    @Test
    void j1_14_updateCheckTellsOnlineAdmins() throws IOException {
        // A one-element array lets the handler lambda read the version that the test changes
        // later.
        String[] latest = {"9.9"};
        // Port 0 makes the system pick a free port, which is read back below to build the update
        // URL.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            // The reply is a JSON array whose first entry carries the version number and a
            // download link.
            byte[] body = ("[{\"version_number\":\"" + latest[0] + "\",\"url\":\"http://127.0.0.1/dl\"}]")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        try {
            updateUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            start();
            Player op = join("Admin", true);
            Player a = join("Alice", false);
            server.tick(1);
            assertTrue(saw(op, "New update available!"));
            assertTrue(saw(op, "Current: 1.0"));
            assertTrue(saw(op, "Latest: 9.9"));
            assertTrue(saw(op, "Click to download: http://127.0.0.1/dl"));
            // Only the op sees the notice; Alice gets no line mentioning an update.
            assertFalse(saw(a, "update"));

            // When the latest version equals the running 1.0, no notice is sent after the restart.
            latest[0] = "1.0";
            restart();
            op = join("Admin", true);
            server.tick(1);
            assertFalse(saw(op, "update"));
        } finally {
            http.stop(0);
        }
    }

    @Test
    void j1_17_tabCompletion() throws IOException {
        setUp();
        Player a = join("Alice", false);
        // Suggestions are filtered by the typed prefix, so "s" keeps only the two spawn
        // subcommands.
        assertEquals(List.of("setspawn1", "setspawn2"), server.tabComplete(admin, "arena s"));
        assertEquals(List.of("Desert"), server.tabComplete(admin, "arena enable d"));
        // A non-admin gets no arena suggestions at all.
        assertEquals(List.of(), server.tabComplete(a, "arena "));
        assertEquals(List.of("editor", "save", "reset", "leave"), server.tabComplete(a, "kit "));
        assertEquals(List.of("seteditor", "seticon", "setname", "setslot"), server.tabComplete(admin, "kitadmin se"));
        assertEquals(List.of("Sumo"), server.tabComplete(admin, "kitadmin delete s"));
        // Create offers no existing kit names, since it takes a new one.
        assertEquals(List.of(), server.tabComplete(admin, "kitadmin create s"));
        // Material names are matched regardless of case and returned in upper case.
        assertEquals(List.of("GOLDEN_APPLE"), server.tabComplete(admin, "kitadmin seticon Sumo golden_a"));
        // Help completion here is HelpTabCompleter's single "admin" choice, kept because it
        // matches the prefix "a".
        assertEquals(List.of("admin"), server.tabComplete(a, "help a"));
    }
}
