package me.bot.plugin.config;

import java.io.File;

import me.bot.plugin.MainPlugin;

import org.bukkit.configuration.file.YamlConfiguration;

public class MessagesManager {

    private final MainPlugin plugin;
    private YamlConfiguration messages;
    private final File file;

    /**
     * Messages are read from messages.yml in the data folder.
     */
    public MessagesManager(MainPlugin plugin) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), "messages.yml");
        reload();
    }

    public void reload() {
        // If the file is absent, the result is an empty configuration.
        this.messages = YamlConfiguration.loadConfiguration(file);
    }
}
