/*
 * Acts as the plugin's entry point and service hub: onEnable builds every manager, loads arenas
 * and kits from disk, then wires command executors, tab completers and event listeners, and
 * onDisable shuts the match-running managers down. Commands, listeners and most managers receive
 * this plugin object and reach each other through its getters, so this instance is the shared
 * state that ties them together. Construction order matters wherever one manager is passed to
 * another's constructor, and data loading happens before any command or listener is registered.
 * PlaceholderAPI support is attached only when that plugin is present.
 */
package me.bot.plugin;

import me.bot.plugin.arena.ArenaManager;
import me.bot.plugin.commands.ArenaCommand;
import me.bot.plugin.commands.DuelCommand;
import me.bot.plugin.commands.HelpCommand;
import me.bot.plugin.commands.KitCommand;
import me.bot.plugin.commands.KitEditCommand;
import me.bot.plugin.commands.PracticeCommand;
import me.bot.plugin.commands.SetLobbyCommand;
import me.bot.plugin.commands.StatsCommand;
import me.bot.plugin.completer.ArenaTabCompleter;
import me.bot.plugin.completer.DuelTabCompleter;
import me.bot.plugin.completer.HelpTabCompleter;
import me.bot.plugin.completer.KitTabCompleter;
import me.bot.plugin.completer.PracticeTabCompleter;
import me.bot.plugin.config.ConfigManager;
import me.bot.plugin.config.MenusManager;
import me.bot.plugin.config.MessagesManager;
import me.bot.plugin.duel.DuelManager;
import me.bot.plugin.duel.DuelRequestManager;
import me.bot.plugin.ffa.FfaManager;
import me.bot.plugin.hooks.PlaceholderHook;
import me.bot.plugin.hotbar.HotbarManager;
import me.bot.plugin.kit.KitEditorManager;
import me.bot.plugin.kit.KitManager;
import me.bot.plugin.listeners.DuelListener;
import me.bot.plugin.listeners.FfaListener;
import me.bot.plugin.listeners.HotbarListener;
import me.bot.plugin.listeners.InteractionListener;
import me.bot.plugin.listeners.InventoryProtectionListener;
import me.bot.plugin.listeners.MenuClickListener;
import me.bot.plugin.listeners.PartyListener;
import me.bot.plugin.listeners.PlayerJoinListener;
import me.bot.plugin.listeners.PlayerQuitListener;
import me.bot.plugin.party.PartyInviteManager;
import me.bot.plugin.party.PartyManager;
import me.bot.plugin.player.PlayerProfileManager;
import me.bot.plugin.player.PlayerStateManager;
import me.bot.plugin.settings.SettingsManager;
import me.bot.plugin.spectate.SpectateManager;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.plugin.java.JavaPlugin;

public final class MainPlugin extends JavaPlugin {

    /**
     * Static handle to the running plugin; it is null until onEnable assigns it, and from then on
     * code without a reference can reach the managers through getInstance.
     */
    private static MainPlugin instance;
    /**
     * Each manager field is assigned once, in onEnable; any getter below returns null if it is
     * called before enabling has reached that assignment.
     */
    private ConfigManager configManager;
    private MessagesManager messagesManager;
    private MenusManager menusManager;
    private PlayerProfileManager playerProfileManager;
    private PlayerStateManager playerStateManager;
    private SettingsManager settingsManager;
    private ArenaManager arenaManager;
    private KitManager kitManager;
    private KitEditorManager kitEditorManager;
    private DuelRequestManager duelRequestManager;
    private DuelManager duelManager;
    private FfaManager ffaManager;
    private PartyInviteManager partyInviteManager;
    private PartyManager partyManager;
    private SpectateManager spectateManager;
    private HotbarManager hotbarManager;

    public static MainPlugin getInstance() {
        return instance;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public MessagesManager getMessagesManager() {
        return messagesManager;
    }

    public MenusManager getMenusManager() {
        return menusManager;
    }

    public PlayerProfileManager getPlayerProfileManager() {
        return playerProfileManager;
    }

    public PlayerStateManager getPlayerStateManager() {
        return playerStateManager;
    }

    public SettingsManager getSettingsManager() {
        return settingsManager;
    }

    public ArenaManager getArenaManager() {
        return arenaManager;
    }

    public KitManager getKitManager() {
        return kitManager;
    }

    public KitEditorManager getKitEditorManager() {
        return kitEditorManager;
    }

    public DuelRequestManager getDuelRequestManager() {
        return duelRequestManager;
    }

    public DuelManager getDuelManager() {
        return duelManager;
    }

    public FfaManager getFfaManager() {
        return ffaManager;
    }

    public PartyInviteManager getPartyInviteManager() {
        return partyInviteManager;
    }

    public PartyManager getPartyManager() {
        return partyManager;
    }

    public SpectateManager getSpectateManager() {
        return spectateManager;
    }

    public HotbarManager getHotbarManager() {
        return hotbarManager;
    }

    @Override
    public void onEnable() {
        // Assigned first so that getInstance already returns this plugin while the managers below
        // are being constructed.
        instance = this;

        configManager = new ConfigManager(this);
        messagesManager = new MessagesManager(this);
        menusManager = new MenusManager(this);

        // The profile and state managers take no arguments; the profile manager must exist before
        // settingsManager and kitEditorManager, which are handed it directly.
        playerProfileManager = new PlayerProfileManager();
        playerStateManager = new PlayerStateManager();
        settingsManager = new SettingsManager(playerProfileManager);

        arenaManager = new ArenaManager(this);
        // kitManager is built before kitEditorManager because the editor receives it as a
        // constructor argument.
        kitManager = new KitManager(this);
        kitEditorManager = new KitEditorManager(this, kitManager, playerProfileManager);

        duelRequestManager = new DuelRequestManager(this);
        duelManager = new DuelManager(this);
        ffaManager = new FfaManager(this);

        partyInviteManager = new PartyInviteManager(this);
        partyManager = new PartyManager(this);

        spectateManager = new SpectateManager(this);
        hotbarManager = new HotbarManager(this);

        // Arenas and kits are read only after every manager exists and before commands and
        // listeners are registered, so the first command or event already sees the loaded data.
        arenaManager.loadArenas();
        kitManager.loadKits();

        registerCommands();
        registerListeners();

        // getPlugin returns null when no plugin by that name is loaded, so the placeholder hook is
        // registered only if that dependency is installed.
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            new PlaceholderHook(this).register();
            getLogger().info("PlaceholderAPI hooked.");
        }

        getLogger().info("CreeperPractice 1.2.2 enabled.");
    }

    @Override
    public void onDisable() {
        // Shuts down the party, duel and FFA managers in that order; no other manager gets a
        // shutdown call here.
        partyManager.shutdown();
        duelManager.shutdown();
        ffaManager.shutdown();
        getLogger().info("CreeperPractice 1.2.2 disabled.");
    }

    /**
     * Binds each command name to its executor and, where one exists, its tab completer; kitedit,
     * setlobby and stats pass null and so get no completer.
     */
    private void registerCommands() {
        register("help", new HelpCommand(this), new HelpTabCompleter(this));
        register("duel", new DuelCommand(this), new DuelTabCompleter(this));
        register("arena", new ArenaCommand(this), new ArenaTabCompleter(this));
        register("kit", new KitCommand(this), new KitTabCompleter(this));
        register("kitedit", new KitEditCommand(this), null);
        register("setlobby", new SetLobbyCommand(this), null);
        register("stats", new StatsCommand(this), null);
        register("practice", new PracticeCommand(this), new PracticeTabCompleter(this));
    }

    /**
     * The parameters are typed Object and narrowed with instanceof patterns, so a null completer
     * simply fails the test and leaves the command without one. getCommand returns null for a name
     * absent from plugin.yml; that case only logs a warning, and enabling carries on with the next
     * command.
     */
    private void register(String name, Object executor, Object completer) {
        PluginCommand command = getCommand(name);
        if (command == null) {
            getLogger().warning("Missing command in plugin.yml: " + name);
            return;
        }

        if (executor instanceof CommandExecutor ce) {
            command.setExecutor(ce);
        }

        if (completer instanceof TabCompleter tc) {
            command.setTabCompleter(tc);
        }
    }

    /**
     * Each listener is registered with this plugin as its owner, so Bukkit ties its handlers to
     * this plugin's lifecycle.
     */
    private void registerListeners() {
        Bukkit.getPluginManager().registerEvents(new PlayerJoinListener(this), this);
        Bukkit.getPluginManager().registerEvents(new PlayerQuitListener(this), this);
        Bukkit.getPluginManager().registerEvents(new HotbarListener(this), this);
        Bukkit.getPluginManager().registerEvents(new MenuClickListener(this), this);
        Bukkit.getPluginManager().registerEvents(new DuelListener(this), this);
        Bukkit.getPluginManager().registerEvents(new FfaListener(this), this);
        Bukkit.getPluginManager().registerEvents(new PartyListener(this), this);
        Bukkit.getPluginManager().registerEvents(new InventoryProtectionListener(this), this);
        Bukkit.getPluginManager().registerEvents(new InteractionListener(this), this);
    }
}
