// Stand-in for the PlaceholderAPI plug-in's expansion type: an expansion answers
// %identifier_params% for a player once registered with the PlaceholderAPI stand-in.
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPIPlugin;

import org.bukkit.OfflinePlayer;

public abstract class PlaceholderExpansion {

    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    public boolean persist() {
        return false;
    }

    public String onRequest(OfflinePlayer player, String params) {
        return null;
    }

    /**
     * Fails while the PlaceholderAPI plug-in is not enabled.
     */
    public boolean register() {
        PlaceholderAPIPlugin host = PlaceholderAPIPlugin.getRunning();
        return host != null && host.register(this);
    }
}
