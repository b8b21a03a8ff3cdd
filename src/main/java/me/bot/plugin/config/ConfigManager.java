/*
 * On construction it copies the default config, messages.yml and menus.yml out of the plugin jar
 * without overwriting existing copies, and creates the arenas, kits and data folders.
 */
package me.bot.plugin.config;

import java.io.File;

import me.bot.plugin.MainPlugin;
import me.bot.plugin.util.FileUtil;

public class ConfigManager {

    public ConfigManager(MainPlugin plugin) {
        plugin.saveDefaultConfig();
        plugin.saveResource("messages.yml", false);
        plugin.saveResource("menus.yml", false);
        FileUtil.createFolder(new File(plugin.getDataFolder(), "arenas"));
        FileUtil.createFolder(new File(plugin.getDataFolder(), "kits"));
        FileUtil.createFolder(new File(plugin.getDataFolder(), "data"));
    }
}
