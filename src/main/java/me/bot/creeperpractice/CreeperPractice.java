/*
 * Plugin entry point that builds its subsystems when the server enables it and keeps one reference
 * to each for the rest of the plugin. onEnable stores the static instance first and writes the
 * default config. It then constructs placeholders, match timers and stats before the profile,
 * arena, duel, spawn, kit, queue, hotbar and scoreboard systems, registers the event listeners,
 * starts the repeating scoreboard task and binds the settings command. Other classes reach shared
 * state through getInstance and the getters, which return null until onEnable has assigned them.
 * onDisable clears the scoreboard manager and prints a shutdown banner.
 */
package me.bot.creeperpractice;

import me.bot.creeperpractice.arena.ArenaSystem;
import me.bot.creeperpractice.commands.help.HelpSystem;
import me.bot.creeperpractice.duel.DuelSystem;
import me.bot.creeperpractice.duel.MatchTimerManager;
import me.bot.creeperpractice.hotbar.HotbarManager;
import me.bot.creeperpractice.hotbar.HotbarSystem;
import me.bot.creeperpractice.kit.KitSystem;
import me.bot.creeperpractice.kit.editor.KitEditorSystem;
import me.bot.creeperpractice.kit.player.PlayerKitSystem;
import me.bot.creeperpractice.placeholder.PlaceholderManager;
import me.bot.creeperpractice.profile.ProfileSystem;
import me.bot.creeperpractice.protection.LobbyProtectionListener;
import me.bot.creeperpractice.protection.ProtectionListener;
import me.bot.creeperpractice.queue.QueueSystem;
import me.bot.creeperpractice.scoreboard.ScoreboardListener;
import me.bot.creeperpractice.scoreboard.ScoreboardManager;
import me.bot.creeperpractice.scoreboard.ScoreboardTask;
import me.bot.creeperpractice.settings.SettingsMenu;
import me.bot.creeperpractice.settings.SettingsMenuListener;
import me.bot.creeperpractice.spawn.SpawnSystem;
import me.bot.creeperpractice.stats.DeathMessageListener;
import me.bot.creeperpractice.stats.StatsListener;
import me.bot.creeperpractice.stats.StatsManager;
import me.bot.creeperpractice.update.UpdateChecker;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class CreeperPractice extends JavaPlugin {

    /**
     * Set at the start of onEnable and not reset anywhere here, so it is null only before the
     * first enable; the static accessor lets classes without a plugin reference reach the getters.
     */
    private static CreeperPractice instance;
    private ProfileSystem profileSystem;
    private ArenaSystem arenaSystem;
    private DuelSystem duelSystem;
    private SpawnSystem spawnSystem;
    private KitSystem kitSystem;
    private KitEditorSystem kitEditorSystem;
    private PlayerKitSystem playerKitSystem;
    private QueueSystem queueSystem;
    private HotbarManager hotbarManager;
    private HotbarSystem hotbarSystem;
    private PlaceholderManager placeholderManager;
    private MatchTimerManager matchTimerManager;
    private ScoreboardManager scoreboardManager;
    private StatsManager statsManager;
    private HelpSystem helpSystem;

    private static final String VERSION = "1.0";
    private static final String AUTHOR = "Sam Example";

    @Override
    public void onEnable() {

        // Assigned before any subsystem is built, so a constructor that calls getInstance already
        // sees this plugin.
        instance = this;
        // Copies the bundled config.yml into the data folder only when none exists there, so
        // constructors that read config find values on the first run.
        saveDefaultConfig();

        // Order matters where a later constructor asks the plugin for an earlier manager through a
        // getter, because any field not yet assigned is still null.
        placeholderManager = new PlaceholderManager(this);
        matchTimerManager = new MatchTimerManager(this);
        statsManager = new StatsManager(this);
        getServer().getPluginManager().registerEvents(new StatsListener(this), this);
        getServer().getPluginManager().registerEvents(new DeathMessageListener(), this);

        profileSystem = new ProfileSystem(this);
        arenaSystem = new ArenaSystem(this);
        duelSystem = new DuelSystem(this);
        spawnSystem = new SpawnSystem(this);
        kitSystem = new KitSystem(this);
        kitEditorSystem = new KitEditorSystem(this);
        playerKitSystem = new PlayerKitSystem(this);
        queueSystem = new QueueSystem(this);
        hotbarManager = new HotbarManager(this);
        hotbarSystem = new HotbarSystem(this);
        scoreboardManager = new ScoreboardManager(this);

        getServer().getPluginManager().registerEvents(
                new ScoreboardListener(scoreboardManager),
                this
        );

        // The first run comes after 20 ticks and then every 20 ticks, which is once per second at
        // the normal 20 ticks per second.
        new ScoreboardTask(this, scoreboardManager)
                .runTaskTimer(this, 20L, 20L);

        getServer().getPluginManager().registerEvents(
                new SettingsMenuListener(this),
                this
        );

        getServer().getPluginManager().registerEvents(
                new ProtectionListener(this),
                this
        );

        getServer().getPluginManager().registerEvents(
                new LobbyProtectionListener(this),
                this
        );

        helpSystem = new HelpSystem(this);

        new UpdateChecker(this);

        // getCommand returns null when plugin.yml does not declare the command, so the executor is
        // bound only when the command exists.
        if (getCommand("settings") != null) {
            getCommand("settings").setExecutor((sender, command, label, args) -> {

                // Console and other non-player senders are ignored, and returning true in every
                // case stops Bukkit from echoing the usage text.
                if (sender instanceof Player) {
                    new SettingsMenu(this).openMenu((Player) sender);
                }

                return true;
            });
        }

        // Section signs start legacy color codes: the dashed line is dark gray strikethrough and
        // the status line is green.
        Bukkit.getConsoleSender().sendMessage(" ");
        Bukkit.getConsoleSender().sendMessage("§8§m-----------------------------------");
        Bukkit.getConsoleSender().sendMessage("§a✔ CreeperPractice ENABLED");
        Bukkit.getConsoleSender().sendMessage("§7Version: §f" + VERSION);
        Bukkit.getConsoleSender().sendMessage("§7Author: §b" + AUTHOR);
        Bukkit.getConsoleSender().sendMessage("§8§m-----------------------------------");
        Bukkit.getConsoleSender().sendMessage(" ");
    }

    @Override
    public void onDisable() {

        // Null when onEnable failed before the scoreboard manager was assigned, so the check keeps
        // shutdown from throwing.
        if (scoreboardManager != null) {
            scoreboardManager.clear();
        }

        Bukkit.getConsoleSender().sendMessage(" ");
        Bukkit.getConsoleSender().sendMessage("§8§m-----------------------------------");
        Bukkit.getConsoleSender().sendMessage("§c✖ CreeperPractice DISABLED");
        Bukkit.getConsoleSender().sendMessage("§7Version: §f" + VERSION);
        Bukkit.getConsoleSender().sendMessage("§7Author: §b" + AUTHOR);
        Bukkit.getConsoleSender().sendMessage("§8§m-----------------------------------");
        Bukkit.getConsoleSender().sendMessage(" ");
    }

    /**
     * Returns null until onEnable has run.
     */
    public static CreeperPractice getInstance() {
        return instance;
    }

    public HotbarManager getHotbarManager() {
        return hotbarManager;
    }

    public HotbarSystem getHotbarSystem() {
        return hotbarSystem;
    }

    public ProfileSystem getProfileSystem() {
        return profileSystem;
    }

    public ArenaSystem getArenaSystem() {
        return arenaSystem;
    }

    public DuelSystem getDuelSystem() {
        return duelSystem;
    }

    public SpawnSystem getSpawnSystem() {
        return spawnSystem;
    }

    public KitSystem getKitSystem() {
        return kitSystem;
    }

    public KitEditorSystem getKitEditorSystem() {
        return kitEditorSystem;
    }

    public PlayerKitSystem getPlayerKitSystem() {
        return playerKitSystem;
    }

    public QueueSystem getQueueSystem() {
        return queueSystem;
    }

    public PlaceholderManager getPlaceholderManager() {
        return placeholderManager;
    }

    public MatchTimerManager getMatchTimerManager() {
        return matchTimerManager;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public StatsManager getStatsManager() {
        return statsManager;
    }
}
