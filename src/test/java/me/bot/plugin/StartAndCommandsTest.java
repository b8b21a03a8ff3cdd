package me.bot.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;

class StartAndCommandsTest extends PracticeTest {

    @Test
    void j2_1_enableWritesFilesAndRegistersCommandsDisableShutsDown() throws IOException {
        JavaPlugin plugin = start();
        for (String file : List.of("config.yml", "messages.yml", "menus.yml")) {
            assertTrue(data(file).isFile(), file);
        }
        for (String folder : List.of("arenas", "kits", "data")) {
            assertTrue(data(folder).isDirectory(), folder);
        }
        List<String> commands = List.of("help", "duel", "arena", "kit", "kitedit", "setlobby", "stats", "practice");
        // A tab-completion of an empty line lists every registered name without a colon, in
        // registration order. Aliases are registered under their own names too, so this equality
        // also pins the command order and rules out any alias.
        assertEquals(commands, server.tabComplete(server.getConsoleSender(), ""));
        for (String command : commands) {
            // Each command must have an executor that is not the plug-in object itself.
            assertNotSame(plugin, server.getPluginCommand(command).getExecutor(), command);
        }
        assertEquals(Material.DIAMOND_SWORD, held(join("Bob", false), 0));
        // The plug-in was started without PlaceholderAPI, so its hook message must not be printed.
        assertFalse(output.toString().contains("PlaceholderAPI hooked."));

        // Stopping here already disables the plug-in. The stop in the after-each hook then finds
        // nothing to disable, because disable returns early for a plug-in that is not enabled.
        server.stop();
        // Failures thrown by onDisable are added to this list, so an empty list shows that
        // shutdown threw nothing.
        assertEquals(List.of(), server.getErrors());
        assertTrue(output.toString().contains("CreeperPractice 1.2.2 disabled."));
        assertFalse(plugin.isEnabled());
    }

    @Test
    void j2_2_helpAndAdminHelp() throws IOException {
        start();
        Player admin = join("Admin", true);
        Player bob = join("Bob", false);
        type(bob, "/help");
        assertEquals(List.of("CreeperPractice Help", "/duel <player>", "/duel accept", "/duel deny", "/kitedit",
                "/stats", "/help admin (for admins)"), lastLines(bob, 7));
        type(bob, "/help admin");
        // A player who is not an operator is refused the admin page and sees only the refusal
        // line.
        assertEquals("You do not have permission.", last(bob));
        type(admin, "/help admin");
        // The admin page is fifteen lines long: its header comes first and the reload command
        // comes last.
        assertEquals("CreeperPractice Admin Help", lastLines(admin, 15).get(0));
        assertEquals("/practice reload", last(admin));
        assertTrue(saw(admin, "/arena settype <arena> <duel|ffa|party>"));
        assertTrue(saw(admin, "/kit rename <old> <new>"));
    }

    @Test
    void j2_8_statsShowTheFourCounters() throws IOException {
        start();
        Player bob = join("Bob", false);
        type(bob, "/stats");
        assertEquals(List.of("Your Stats", "Wins: 0", "Losses: 0", "Kills: 0", "Deaths: 0"), lastLines(bob, 5));
    }

    @Test
    void j2_10_practiceReloadReadsTheFilesAgain() throws IOException {
        start();
        Player admin = join("Admin", true);
        kit(admin, "combo", Material.BOW);
        kit(admin, "sumo", Material.BOW);
        type(admin, "/arena create forest");
        // These files are changed behind the plug-in's back. After the reload, the menu title, the
        // lobby and the arena and kit lists must all come from disk again.
        Files.writeString(data("menus.yml").toPath(), "titles:\n  duel: \"Fights\"\n");
        Files.writeString(data("config.yml").toPath(), "lobby:\n  world: world\n  x: 7.0\n  y: 65.0\n  z: 8.0\n");
        Files.writeString(data("arenas/cave.yml").toPath(), "type: FFA\n");
        Files.delete(data("arenas/forest.yml").toPath());
        Files.delete(data("kits/sumo.yml").toPath());

        type(admin, "/practice reload");
        assertEquals("CreeperPractice reloaded.", last(admin));
        // Only cave remains. It came from a file written directly, and forest disappeared when its
        // file was deleted.
        assertEquals(List.of("cave"), server.tabComplete(admin, "arena save "));
        // Deleting sumo.yml removed that kit, while combo survives.
        assertEquals(List.of("combo"), server.tabComplete(admin, "kit remove "));
        Player bob = join("Bob", false);
        // The new lobby written to config.yml, at 7, 65, 8 in world, is where a joining player is
        // placed.
        assertEquals(at(7, 65, 8), bob.getLocation());
        // Hotbar slot 0 holds the item that opens the duel menu, whose title now comes from the
        // rewritten menus.yml.
        server.use(bob, 0);
        assertEquals("Fights", bob.getOpenInventory().getTitle());
    }

    @Test
    void j2_11_tabCompletion() throws IOException {
        start();
        Player admin = join("Admin", true);
        join("Bob", false);
        type(admin, "/arena create forest");
        kit(admin, "combo", Material.BOW);
        assertEquals(List.of("admin"), server.tabComplete(admin, "help "));
        // Subcommands come first, followed by the names of the online players.
        assertEquals(List.of("accept", "deny", "Admin", "Bob"), server.tabComplete(admin, "duel "));
        assertEquals(List.of("create", "delete", "setspawn1", "setspawn2", "setkit", "settype", "save", "enable",
                "disable"), server.tabComplete(admin, "arena "));
        assertEquals(List.of("forest"), server.tabComplete(admin, "arena enable "));
        assertEquals(List.of("combo"), server.tabComplete(admin, "arena setkit forest "));
        assertEquals(List.of("duel", "ffa", "party"), server.tabComplete(admin, "arena settype forest "));
        // A complete enable line takes no further argument, so nothing is suggested.
        assertEquals(List.of(), server.tabComplete(admin, "arena enable forest "));
        assertEquals(List.of("add", "rename", "remove"), server.tabComplete(admin, "kit "));
        assertEquals(List.of("combo"), server.tabComplete(admin, "kit rename "));
        assertEquals(List.of("reload"), server.tabComplete(admin, "practice "));
    }

    @Test
    void commandsRefusedWithoutPermissionOrFromTheConsole() throws IOException {
        start();
        Player bob = join("Bob", false);
        for (String line : List.of("/arena create forest", "/kit add combo", "/setlobby", "/practice reload")) {
            type(bob, line);
            assertEquals("You do not have permission.", last(bob), line);
        }
        // The refused commands created no arena or kit files.
        assertFalse(data("arenas/forest.yml").exists());
        assertFalse(data("kits/combo.yml").exists());
        for (String node : List.of("duel", "kiteditor", "stats")) {
            // These nodes are revoked explicitly, so the refusals below come from the permission
            // check and not from a missing default.
            bob.setPermission("creeperpractice." + node, false);
        }
        for (String line : List.of("/duel Admin", "/kitedit", "/stats")) {
            type(bob, line);
            assertEquals("You do not have permission.", last(bob), line);
        }
        // The refused /kitedit opened no menu.
        assertFalse(bob.hasMenuOpen());

        for (String line : List.of("duel Bob", "kitedit", "setlobby", "stats")) {
            // Player-only commands are refused from the console.
            assertEquals("Only players can use this command.", console(line), line);
        }
        // The console gets past the permission check for /practice but meets an unknown
        // subcommand, so it is shown the usage hint.
        assertEquals("Invalid usage. Type /help admin for help.", console("practice restart"));
    }
}
