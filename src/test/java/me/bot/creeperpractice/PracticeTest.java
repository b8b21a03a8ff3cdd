package me.bot.creeperpractice;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

import standin.StandInTest;

/**
 * Version 1.0 runs with a config.yml whose update check points at a closed local port, unless a
 * test names another address or none.
 */
abstract class PracticeTest extends StandInTest {

    protected String updateUrl = "http://127.0.0.1:1/";
    protected Player admin;

    @Override
    protected String version() {
        return "1.0";
    }

    @Override
    protected JavaPlugin start() throws IOException {
        File config = data("config.yml");
        if (updateUrl != null && !config.exists()) {
            config.getParentFile().mkdirs();
            String text = Files.readString(Path.of("src/main/resources-1.0/config.yml"));
            Files.writeString(config.toPath(), text.replaceAll("url: \".*\"", "url: \"" + updateUrl + "\""));
        }
        return super.start();
    }

    protected Location at(double x) {
        return new Location(server.getWorld("world"), x, 64, 0);
    }

    protected void give(Player player, Material... items) {
        player.getInventory().clear();
        for (int i = 0; i < items.length; i++) {
            player.getInventory().setItem(i, new ItemStack(items[i]));
        }
    }

    /**
     * Starts with an admin, the enabled arena Desert (spawns at x 100 and 200), the kit Sumo
     * (sword, bow) and the lobby spawn at x 0.
     */
    protected void setUp() throws IOException {
        start();
        admin = join("Admin", true);
        admin.teleport(at(100));
        type(admin, "/arena create Desert");
        type(admin, "/arena setspawn1 Desert");
        admin.teleport(at(200));
        type(admin, "/arena setspawn2 Desert");
        type(admin, "/arena enable Desert");
        give(admin, Material.DIAMOND_SWORD, Material.BOW);
        type(admin, "/kitadmin create Sumo");
        admin.teleport(at(0));
        type(admin, "/setspawn");
    }

    /**
     * a challenges b with the first kit and b accepts.
     */
    protected void duel(Player a, Player b) {
        type(a, "/duel " + b.getName());
        server.click(a, 0);
        type(b, "/duel accept");
    }

    /**
     * Runs a console command and answers the console's last line.
     */
    protected String console(String line) {
        server.dispatchCommand(server.getConsoleSender(), line);
        List<String> shown = server.getConsoleSender().getShown();
        return shown.get(shown.size() - 1);
    }

    protected Material item(Player player, int slot) {
        ItemStack item = player.getInventory().getItem(slot);
        return item == null ? null : item.getType();
    }

    /**
     * The name and lore of a stack, colour codes stripped.
     */
    protected String text(ItemStack item) {
        return ChatColor.stripColor(item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore());
    }

    protected List<String> board(Player player) {
        Objective sidebar = player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
        return sidebar == null ? null : sidebar.getScores().keySet().stream().map(ChatColor::stripColor).toList();
    }
}
