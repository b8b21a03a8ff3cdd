// The server stand-in's console: it loads the plug-in jars named as arguments (and the
// PlaceholderAPI stand-in with --placeholderapi) from the working folder, then reads one action a
// line from standard input. Run it without input lines for the list of actions.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;

import me.clip.placeholderapi.PlaceholderAPI;
import me.clip.placeholderapi.PlaceholderAPIPlugin;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

public final class Console {

    private static final String HELP = """
            Actions, one a line:
              join <player> [op]                 quit <player>
              <player> /<command> [args]         console /<command> [args]
              tab <player|console> /<command> [args]   (end with a space to complete a new word)
              click <player> <slot>              use <player> <hotbar slot>      drop <player>
              hunger <player> <food level>       hit <attacker> <victim> [damage]
              die <player> [killer]              respawn <player>
              move <player> <world> <x> <y> <z> [yaw] [pitch]
              give <player> <material> [amount] [slot|offhand|boots|leggings|chestplate|helmet]
              clear <player>   (empties the inventory, as the server's own /clear does)
              tick <n>    inv <player>    menu <player>    board <player>
              papi <player> <text>               stop""";

    private final Server server;

    private Console(Server server) {
        this.server = server;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        Console console = new Console(server);
        for (String arg : args) {
            if (arg.equals("--placeholderapi")) {
                server.load(new PlaceholderAPIPlugin(), PlaceholderAPIPlugin.describe(), name -> null);
            } else {
                server.load(new File(arg));
            }
        }
        System.out.println(HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            // A tab line keeps its trailing space, which asks for a new word.
            line = line.startsWith("tab ") ? line : line.strip();
            if (line.isBlank()) {
                continue;
            }
            System.out.println("> " + line);
            if (line.startsWith("#")) {
                continue;
            }
            if (line.equals("stop")) {
                break;
            }
            try {
                console.run(line.split(" +"), line);
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
        }
        server.stop();
    }

    private Player player(String name) {
        Player player = server.getPlayerExact(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private void run(String[] w, String line) {
        switch (w[0]) {
            case "join" -> server.join(w[1], w.length > 2 && w[2].equals("op"));
            case "quit" -> server.quit(player(w[1]));
            case "tab" -> {
                CommandSender sender = w[1].equals("console") ? server.getConsoleSender() : player(w[1]);
                String typed = line.substring(line.indexOf('/') + 1);
                server.note("suggestions: " + server.tabComplete(sender, typed));
            }
            case "click" -> server.click(player(w[1]), Integer.parseInt(w[2]));
            case "use" -> server.use(player(w[1]), Integer.parseInt(w[2]));
            case "drop" -> server.drop(player(w[1]));
            case "hunger" -> server.hunger(player(w[1]), Integer.parseInt(w[2]));
            case "hit" -> server.hit(player(w[1]), player(w[2]), w.length > 3 ? Double.parseDouble(w[3]) : 5);
            case "die" -> server.kill(player(w[1]), w.length > 2 ? player(w[2]) : null);
            case "respawn" -> server.respawn(player(w[1]));
            case "move" -> server.move(player(w[1]), new Location(server.getWorld(w[2]), Double.parseDouble(w[3]),
                    Double.parseDouble(w[4]), Double.parseDouble(w[5]), w.length > 6 ? Float.parseFloat(w[6]) : 0f,
                    w.length > 7 ? Float.parseFloat(w[7]) : 0f));
            case "give" -> give(player(w[1]), w);
            case "clear" -> {
                player(w[1]).getInventory().clear();
                server.note(w[1] + "'s inventory cleared");
            }
            case "tick" -> server.tick(Integer.parseInt(w[1]));
            case "inv" -> showInventory(player(w[1]));
            case "menu" -> showMenu(player(w[1]));
            case "board" -> showBoard(player(w[1]));
            case "papi" -> server.note(PlaceholderAPI.setPlaceholders(player(w[1]),
                    line.substring(line.indexOf(w[1], 5) + w[1].length()).strip()));
            case "console" -> server.dispatchCommand(server.getConsoleSender(), line.substring(line.indexOf('/') + 1));
            default -> {
                if (w.length > 1 && w[1].startsWith("/")) {
                    server.chatCommand(player(w[0]), line.substring(line.indexOf('/')));
                } else {
                    System.out.println("! unknown action\n" + HELP);
                }
            }
        }
    }

    private void give(Player player, String[] w) {
        ItemStack item = new ItemStack(Material.valueOf(w[2].toUpperCase()), w.length > 3 ? Integer.parseInt(w[3]) : 1);
        PlayerInventory inventory = player.getInventory();
        String where = w.length > 4 ? w[4].toLowerCase() : "";
        int armor = List.of("boots", "leggings", "chestplate", "helmet").indexOf(where);
        if (armor >= 0) {
            ItemStack[] worn = inventory.getArmorContents();
            worn[armor] = item;
            inventory.setArmorContents(worn);
        } else if (where.equals("offhand")) {
            inventory.setItemInOffHand(item);
        } else if (!where.isEmpty()) {
            inventory.setItem(Integer.parseInt(where), item);
        } else {
            inventory.addItem(item);
        }
        server.note(player.getName() + " got " + item);
    }

    private void showInventory(Player player) {
        PlayerInventory inventory = player.getInventory();
        server.note(player.getName() + ": health " + player.getHealth() + ", food " + player.getFoodLevel() + ", "
                + player.getGameMode() + ", walk speed " + player.getWalkSpeed() + ", at " + player.getLocation()
                + (player.isDead() ? ", dead" : ""));
        listSlots(inventory);
        String[] names = {"boots", "leggings", "chestplate", "helmet"};
        ItemStack[] armor = inventory.getArmorContents();
        for (int i = 0; i < armor.length; i++) {
            if (armor[i] != null) {
                server.note("  " + names[i] + ": " + armor[i]);
            }
        }
        if (!inventory.getItemInOffHand().getType().isAir()) {
            server.note("  offhand: " + inventory.getItemInOffHand());
        }
    }

    private void showMenu(Player player) {
        if (!player.hasMenuOpen()) {
            server.note(player.getName() + " has no menu open");
            return;
        }
        server.note("\"" + ChatColor.stripColor(player.getOpenInventory().getTitle()) + "\"");
        listSlots(player.getOpenInventory().getTopInventory());
    }

    private void listSlots(Inventory inventory) {
        for (int i = 0; i < inventory.getSize(); i++) {
            ItemStack item = inventory.getItem(i);
            if (item != null && !" ".equals(item.getItemMeta().getDisplayName())) {
                List<String> lore = item.getItemMeta().getLore();
                server.note("  slot " + i + ": " + item + (lore == null ? "" : " " + ChatColor.stripColor(String.join(" | ", lore))));
            }
        }
    }

    private void showBoard(Player player) {
        Objective sidebar = player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
        if (sidebar == null) {
            server.note(player.getName() + " has no sidebar");
            return;
        }
        server.note(ChatColor.stripColor(sidebar.getDisplayName()));
        for (Map.Entry<String, Integer> line : sidebar.getScores().entrySet()) {
            server.note("  " + ChatColor.stripColor(line.getKey()) + "  [" + line.getValue() + "]");
        }
    }
}
