// Stand-in for the Bukkit server: it loads plug-ins from their jars, keeps the online players,
// worlds, commands, event handlers and scheduler, and plays what players do. What a player is
// shown is printed as "[name] text", server notes as "* text", both without colour codes.
package org.bukkit;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.jar.JarFile;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.attribute.Attribute;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * Bukkit's Server is an interface, but this stub is a concrete class. It also adds methods that
 * play what players do, such as joining, clicking, hitting and respawning, and methods that
 * advance time.
 */
public class Server {

    private final File root;
    private final PrintStream out;
    private final Logger logger = Logger.getLogger("Minecraft");
    private final Map<UUID, Player> players = new LinkedHashMap<>();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final Map<String, String> permissionDefaults = new HashMap<>();
    private final List<Throwable> errors = new CopyOnWriteArrayList<>();
    private final PluginManager pluginManager = new PluginManager(this);
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final ConsoleCommandSender console = new ConsoleCommandSender(this);

    /**
     * The working folder holds plugins/<name>/ for each plug-in's data.
     */
    public Server(File root, PrintStream out) {
        this.root = root;
        this.out = out;
        Logger top = Logger.getLogger("");
        for (Handler handler : top.getHandlers()) {
            top.removeHandler(handler);
        }
        top.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                String name = record.getLoggerName() == null || record.getLoggerName().equals("Minecraft")
                        ? "" : "[" + record.getLoggerName() + "] ";
                StringBuilder line = new StringBuilder("[" + record.getLevel() + "] " + name + record.getMessage());
                if (record.getThrown() != null) {
                    StringWriter trace = new StringWriter();
                    record.getThrown().printStackTrace(new PrintWriter(trace));
                    line.append('\n').append(trace.toString().stripTrailing());
                }
                Server.this.out.println(line);
            }

            @Override
            public void flush() {
                Server.this.out.flush();
            }

            @Override
            public void close() {
            }
        });
        Bukkit.setServer(this);
        getWorld("world");
    }

    public Logger getLogger() {
        return logger;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    /**
     * Failures of plug-in code that a real server would only log: commands, handlers and tasks.
     */
    public List<Throwable> getErrors() {
        return errors;
    }

    public void error(String message, Throwable cause) {
        errors.add(cause);
        logger.log(Level.SEVERE, message, cause);
    }

    /**
     * Prints what someone is shown and answers the text without colour codes.
     */
    public String show(String who, String text) {
        String plain = ChatColor.stripColor(String.valueOf(text));
        out.println("[" + who + "] " + plain);
        return plain;
    }

    public void note(String text) {
        out.println("* " + text);
    }

    // ---- plug-ins ----

    /**
     * Loads and enables a plug-in from its jar, or from a folder holding its plugin.yml and
     * resources, with its classes taken from this class path.
     */
    public JavaPlugin load(File source) throws IOException {
        Function<String, InputStream> resources;
        ClassLoader loader;
        if (source.isDirectory()) {
            resources = name -> {
                try {
                    File file = new File(source, name);
                    return file.isFile() ? new FileInputStream(file) : null;
                } catch (IOException e) {
                    return null;
                }
            };
            loader = Server.class.getClassLoader();
        } else {
            JarFile jar = new JarFile(source);
            resources = name -> {
                try {
                    return jar.getEntry(name) == null ? null : jar.getInputStream(jar.getEntry(name));
                } catch (IOException e) {
                    return null;
                }
            };
            loader = new URLClassLoader(new URL[]{source.toURI().toURL()}, Server.class.getClassLoader());
        }
        InputStream yml = resources.apply("plugin.yml");
        if (yml == null) {
            throw new IOException(source + " holds no plugin.yml");
        }
        PluginDescriptionFile description = new PluginDescriptionFile(yml);
        JavaPlugin plugin;
        try {
            plugin = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class)
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IOException("Cannot build main class " + description.getMain(), e);
        }
        return load(plugin, description, resources);
    }

    public JavaPlugin load(JavaPlugin plugin, PluginDescriptionFile description, Function<String, InputStream> resources) {
        plugin.init(this, description, new File(root, "plugins/" + description.getName()), resources);
        pluginManager.addPlugin(plugin);
        description.getPermissionDefaults().forEach(permissionDefaults::putIfAbsent);
        description.getCommands().forEach((name, entry) -> {
            List<String> aliases = new ArrayList<>();
            if (entry.get("aliases") instanceof List<?> list) {
                list.forEach(alias -> aliases.add(String.valueOf(alias)));
            } else if (entry.get("aliases") != null) {
                aliases.add(String.valueOf(entry.get("aliases")));
            }
            PluginCommand command = new PluginCommand(name, entry.get("usage") == null ? null : String.valueOf(entry.get("usage")),
                    entry.get("permission") == null ? null : String.valueOf(entry.get("permission")), plugin);
            commands.putIfAbsent(name.toLowerCase(), command);
            commands.put(description.getName().toLowerCase() + ":" + name.toLowerCase(), command);
            aliases.forEach(alias -> commands.putIfAbsent(alias.toLowerCase(), command));
        });
        logger.info("[" + description.getName() + "] Enabling " + description.getName() + " v" + description.getVersion());
        plugin.onLoad();
        plugin.setEnabled(true);
        try {
            plugin.onEnable();
        } catch (Throwable t) {
            error("Error occurred while enabling " + description.getName(), t);
            disable(plugin);
        }
        return plugin;
    }

    public void disable(JavaPlugin plugin) {
        if (!plugin.isEnabled()) {
            return;
        }
        logger.info("[" + plugin.getName() + "] Disabling " + plugin.getName());
        try {
            plugin.onDisable();
        } catch (Throwable t) {
            error("Error occurred while disabling " + plugin.getName(), t);
        }
        scheduler.cancelTasks(plugin);
        plugin.setEnabled(false);
        pluginManager.removePlugin(plugin);
        commands.values().removeIf(command -> command.getPlugin() == plugin);
    }

    /**
     * Players leave, then plug-ins are disabled, the last loaded first.
     */
    public void stop() {
        for (Player player : getOnlinePlayers()) {
            quit(player);
        }
        List<JavaPlugin> loaded = pluginManager.getPlugins();
        for (int i = loaded.size() - 1; i >= 0; i--) {
            disable(loaded.get(i));
        }
        scheduler.awaitAsync(1000);
    }

    public boolean isDefaultPermission(String permission) {
        String value = permissionDefaults.get(permission);
        return value != null && (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("not op")
                || value.equalsIgnoreCase("notop"));
    }

    // ---- commands ----

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /**
     * Runs a command line without its slash, as a sender would, skipping the typed-command event.
     */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] parts = line.trim().split(" +");
        Command command = getPluginCommand(parts[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        String[] args = new String[parts.length - 1];
        System.arraycopy(parts, 1, args, 0, args.length);
        return command.execute(sender, parts[0], args);
    }

    /**
     * A player types a line starting with a slash: the typed-command event comes first, and a
     * cancelled one goes no further.
     */
    public void chatCommand(Player player, String line) {
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            return;
        }
        dispatchCommand(player, event.getMessage().substring(1));
    }

    /**
     * The suggestions for the last word of a command line without its slash.
     */
    public List<String> tabComplete(CommandSender sender, String line) {
        String[] parts = line.split(" ", -1);
        List<String> result = new ArrayList<>();
        if (parts.length == 1) {
            for (String name : commands.keySet()) {
                if (!name.contains(":") && name.startsWith(parts[0].toLowerCase())) {
                    result.add(name);
                }
            }
            return result;
        }
        PluginCommand command = getPluginCommand(parts[0]);
        if (command == null) {
            return result;
        }
        String[] args = new String[parts.length - 1];
        System.arraycopy(parts, 1, args, 0, args.length);
        return command.tabComplete(sender, parts[0], args);
    }

    // ---- players and worlds ----

    public World getWorld(String name) {
        // Bukkit gives null for an unknown world name, but this stub creates and keeps a world for
        // any name it is asked for.
        return worlds.computeIfAbsent(name, World::new);
    }

    public Player getPlayer(UUID uuid) {
        return players.get(uuid);
    }

    public Player getPlayerExact(String name) {
        for (Player player : players.values()) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    /**
     * The exact name first, else the shortest online name that starts with it.
     */
    public Player getPlayer(String name) {
        Player found = getPlayerExact(name);
        if (found != null) {
            return found;
        }
        for (Player player : players.values()) {
            if (player.getName().toLowerCase().startsWith(name.toLowerCase())
                    && (found == null || player.getName().length() < found.getName().length())) {
                found = player;
            }
        }
        return found;
    }

    public Collection<Player> getOnlinePlayers() {
        // Each call returns a fresh copy rather than Bukkit's live view of the online players.
        // Because of this, stop and broadcastMessage can loop over it while players quit.
        return new ArrayList<>(players.values());
    }

    /**
     * Only online players receive the message. Bukkit also sends it to the console, and only to
     * senders that hold the user broadcast permission.
     */
    public int broadcastMessage(String message) {
        for (Player player : getOnlinePlayers()) {
            player.sendMessage(message);
        }
        return players.size();
    }

    public Player join(String name, boolean op) {
        if (getPlayerExact(name) != null) {
            note(name + " is already online");
            return getPlayerExact(name);
        }
        Player player = new Player(this, name, op, getWorld("world").getSpawnLocation());
        players.put(player.getUniqueId(), player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + name + " joined the game");
        pluginManager.callEvent(event);
        if (event.getJoinMessage() != null) {
            broadcastMessage(event.getJoinMessage());
        }
        return player;
    }

    public void quit(Player player) {
        PlayerQuitEvent event = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game");
        pluginManager.callEvent(event);
        players.remove(player.getUniqueId());
        player.setOnline(false);
        if (event.getQuitMessage() != null) {
            broadcastMessage(event.getQuitMessage());
        }
    }

    public void move(Player player, Location to) {
        if (player.getWalkSpeed() <= 0f) {
            note(player.getName() + " cannot move: walk speed is 0");
            return;
        }
        player.teleport(to);
    }

    /**
     * A click on a raw slot of what the player has open; when the click is not cancelled the
     * item is picked up out of its slot.
     */
    public void click(Player player, int rawSlot) {
        InventoryView view = player.getOpenInventory();
        int size = view.getTopInventory().getSize() + (player.hasMenuOpen() ? view.getBottomInventory().getSize() : 0);
        if (rawSlot < 0 || rawSlot >= size) {
            note("no slot " + rawSlot + " in \"" + ChatColor.stripColor(view.getTitle()) + "\"");
            return;
        }
        InventoryClickEvent event = new InventoryClickEvent(view, rawSlot);
        ItemStack item = event.getCurrentItem();
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            note("click by " + player.getName() + " cancelled");
        } else if (item != null && event.getClickedInventory().getItem(event.getSlot()) == item) {
            event.getClickedInventory().setItem(event.getSlot(), null);
            note(player.getName() + " picked up " + item);
        }
    }

    /**
     * The player holds a hotbar slot and uses its item.
     */
    public PlayerInteractEvent use(Player player, int slot) {
        player.getInventory().setHeldItemSlot(slot);
        PlayerInteractEvent event = new PlayerInteractEvent(player, player.getInventory().getItem(slot));
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            note("use by " + player.getName() + " cancelled");
        }
        return event;
    }

    public void drop(Player player) {
        int slot = player.getInventory().getHeldItemSlot();
        ItemStack item = player.getInventory().getItem(slot);
        if (item == null) {
            note(player.getName() + " has nothing in hand to drop");
            return;
        }
        PlayerDropItemEvent event = new PlayerDropItemEvent(player, item);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            note("drop by " + player.getName() + " cancelled");
        } else {
            player.getInventory().setItem(slot, null);
            note(player.getName() + " dropped " + item);
        }
    }

    public void hunger(Player player, int level) {
        FoodLevelChangeEvent event = new FoodLevelChangeEvent(player, level);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            note("food change of " + player.getName() + " cancelled");
        } else {
            player.setFoodLevel(event.getFoodLevel());
            note(player.getName() + " food level " + player.getFoodLevel());
        }
    }

    /**
     * A hit that is not cancelled takes health; at none left the victim dies by the attacker.
     */
    public void hit(Player attacker, Player victim, double damage) {
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(attacker, victim, damage);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            note("hit by " + attacker.getName() + " on " + victim.getName() + " cancelled");
            return;
        }
        victim.setHealth(Math.max(0, victim.getHealth() - event.getDamage()));
        note(victim.getName() + " health " + victim.getHealth());
        if (victim.getHealth() <= 0) {
            kill(victim, attacker);
        }
    }

    /**
     * The victim dies, its inventory dropped; the death message is broadcast unless a handler
     * set it to null.
     */
    public void kill(Player victim, Player killer) {
        if (victim.isDead()) {
            note(victim.getName() + " is already dead");
            return;
        }
        victim.setKiller(killer);
        victim.setHealth(0);
        victim.setDead(true);
        PlayerDeathEvent event = new PlayerDeathEvent(victim, victim.getName()
                + (killer == null ? " died" : " was slain by " + killer.getName()));
        pluginManager.callEvent(event);
        // The inventory is simply cleared, and unlike on a real server no items are dropped into
        // the world.
        victim.getInventory().clear();
        if (event.getDeathMessage() != null) {
            broadcastMessage(event.getDeathMessage());
        }
    }

    /**
     * A dead player comes back at the location a handler chose, else the world spawn.
     */
    public void respawn(Player player) {
        if (!player.isDead()) {
            return;
        }
        player.setDead(false);
        player.setKiller(null);
        player.setHealth(player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue());
        player.setFoodLevel(20);
        player.setFireTicks(0);
        PlayerRespawnEvent event = new PlayerRespawnEvent(player, getWorld("world").getSpawnLocation());
        pluginManager.callEvent(event);
        player.teleport(event.getRespawnLocation());
    }

    /**
     * Advances time; asynchronous tasks started before are let finish first.
     */
    public void tick(int ticks) {
        scheduler.awaitAsync(15000);
        for (int i = 0; i < ticks; i++) {
            scheduler.tick();
        }
    }
}
