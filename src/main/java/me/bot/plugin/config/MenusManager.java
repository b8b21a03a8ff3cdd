/*
 * Reads menus.yml from the plugin's data folder into a YamlConfiguration and serves menu titles
 * from it. Each title has a built-in fallback used when its key is absent.
 */
package me.bot.plugin.config;

import java.io.File;

import me.bot.plugin.MainPlugin;

import org.bukkit.configuration.file.YamlConfiguration;

public class MenusManager {

    private final MainPlugin plugin;
    private YamlConfiguration menus;
    private final File file;

    public MenusManager(MainPlugin plugin) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), "menus.yml");
        reload();
    }

    /**
     * Replaces the cached configuration with a fresh read of the file. A missing or unreadable
     * file yields an empty configuration, so every title then returns its default.
     */
    public void reload() {
        this.menus = YamlConfiguration.loadConfiguration(file);
    }

    /**
     * Titles are returned exactly as written in the file, and no colour-code translation happens
     * here.
     */
    public String duelTitle() {
        return menus.getString("titles.duel", "Duels");
    }

    public String ffaTitle() {
        return menus.getString("titles.ffa", "FFA");
    }

    public String spectateTitle() {
        return menus.getString("titles.spectate", "Spectate");
    }

    public String partyTitle() {
        return menus.getString("titles.party", "Party");
    }

    public String kitEditorTitle() {
        return menus.getString("titles.kiteditor", "Kit Editor");
    }

    public String settingsTitle() {
        return menus.getString("titles.settings", "Settings");
    }
}
