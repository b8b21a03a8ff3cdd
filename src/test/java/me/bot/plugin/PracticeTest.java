package me.bot.plugin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import standin.StandInTest;

/**
 * Version 1.2.2 in the stand-in, with the set-up steps an admin takes before players play.
 */
abstract class PracticeTest extends StandInTest {

    /** Ticks from /duel accept to the "Fight!" title: the countdown runs at once, then every 20. */
    static final int COUNTDOWN = 61;

    @Override
    protected String version() {
        return "1.2.2";
    }

    Location at(double x, double y, double z) {
        return new Location(server.getWorld("world"), x, y, z);
    }

    /** An enabled arena of the given type with spawn1 at (x, 70, 0) and spawn2 at (x + 10, 70, 0). */
    void arena(Player admin, String name, String type, double x) {
        type(admin, "/arena create " + name);
        server.move(admin, at(x, 70, 0));
        type(admin, "/arena setspawn1 " + name);
        server.move(admin, at(x + 10, 70, 0));
        type(admin, "/arena setspawn2 " + name);
        type(admin, "/arena settype " + name + " " + type);
        type(admin, "/arena enable " + name);
    }

    /** A kit made of one item in the first slot, taken from the admin's inventory. */
    void kit(Player admin, String name, Material item) {
        admin.getInventory().clear();
        admin.getInventory().setItem(0, new ItemStack(item));
        type(admin, "/kit add " + name);
    }

    /** The lobby, set by the admin at (100, 80, 100). */
    Location lobby(Player admin) {
        server.move(admin, at(100, 80, 100));
        type(admin, "/setlobby");
        return at(100, 80, 100);
    }

    /** A sends B a request, B accepts, and the countdown runs out. */
    void duel(Player a, Player b) {
        type(a, "/duel " + b.getName());
        type(b, "/duel accept");
        server.tick(COUNTDOWN);
    }

    /** The display names, colour codes stripped, of the filled slots, in slot order. */
    List<String> names(Inventory inventory) {
        List<String> names = new ArrayList<>();
        for (ItemStack item : inventory.getContents()) {
            if (item != null) {
                names.add(ChatColor.stripColor(item.getItemMeta().getDisplayName()));
            }
        }
        return names;
    }

    /** The console runs a command line without its slash; answers the last line it was sent. */
    String console(String line) {
        server.dispatchCommand(server.getConsoleSender(), line);
        List<String> shown = server.getConsoleSender().getShown();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    /** The last lines the player was shown. */
    List<String> lastLines(Player player, int count) {
        List<String> shown = player.getShown();
        return shown.subList(Math.max(0, shown.size() - count), shown.size());
    }

    Material held(Player player, int slot) {
        ItemStack item = player.getInventory().getItem(slot);
        return item == null ? null : item.getType();
    }
}
