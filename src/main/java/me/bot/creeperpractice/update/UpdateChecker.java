/*
 * Fetches a version list over HTTP on a background thread as soon as it is constructed, pulls the
 * first version number, url and changelog values out of the raw text by string search, and
 * compares that version with the plugin's own. On a mismatch it alerts online holders of the admin
 * permission from the main thread and logs the find; any exception ends the check with one
 * warning.
 */
package me.bot.creeperpractice.update;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import me.bot.creeperpractice.CreeperPractice;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class UpdateChecker {

    private final CreeperPractice plugin;

    private final String PROJECT_ID = "bFZ5GpwQ";
    private final String API;

    public UpdateChecker(CreeperPractice plugin) {
        this.plugin = plugin;
        // The config key overrides the endpoint; without it the version list URL built from
        // PROJECT_ID is used.
        this.API = plugin.getConfig().getString("update-checker.url",
                "https://api.modrinth.com/v2/project/" + PROJECT_ID + "/version");

        // run async on construction
        Bukkit.getScheduler().runTaskAsynchronously(plugin, this::checkUpdate);
    }

    public void checkUpdate() {
        try {
            URL url = new URL(API);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setRequestProperty("User-Agent", "CreeperPractice-UpdateChecker");
            // Timeouts are in milliseconds; a stalled connect or read throws, and the catch below
            // reduces that to one warning.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);

            Scanner scanner = new Scanner(new InputStreamReader(conn.getInputStream()));
            StringBuilder response = new StringBuilder();

            while (scanner.hasNext()) {
                response.append(scanner.nextLine());
            }

            scanner.close();

            String json = response.toString();

            // very basic JSON parsing: takes the first match of each key
            String latestVersion = extract(json, "\"version_number\":\"", "\"");
            String downloadUrl = extract(json, "\"url\":\"", "\"");
            String changelog = extract(json, "\"changelog\":\"", "\"");

            String currentVersion = plugin.getDescription().getVersion();

            if (latestVersion == null) return;

            // Versions are compared only for equality ignoring case, not by order; for example 1.2
            // against 1.3 and 1.3 against 1.2 both trigger the alert.
            if (!currentVersion.equalsIgnoreCase(latestVersion)) {

                // SCHEDULE MESSAGE TO PLAYERS
                Bukkit.getScheduler().runTask(plugin, () -> {
                    // This loop runs on the main server thread through runTask, since the check
                    // itself runs on an async thread.
                    for (Player p : Bukkit.getOnlinePlayers()) {

                        if (!p.hasPermission("creeperpractice.admin")) continue;

                        p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1f, 1.2f);

                        p.sendMessage(" ");
                        p.sendMessage("§8[§aCreeperPractice§8]");
                        p.sendMessage("§e⚠ New update available!");
                        p.sendMessage("§7Current: §c" + currentVersion);
                        p.sendMessage("§7Latest: §a" + latestVersion);
                        p.sendMessage(" ");

                        if (downloadUrl != null) {
                            p.sendMessage("§bClick to download: §f" + downloadUrl);
                        }

                        if (changelog != null && !changelog.isEmpty()) {
                            p.sendMessage(" ");
                            p.sendMessage("§6Changelog:");
                            p.sendMessage("§7" + shorten(changelog));
                        }

                        p.sendMessage(" ");
                    }
                });

                Bukkit.getLogger().info("[CreeperPractice] Update found: " + latestVersion);
            }

        } catch (Exception e) {
            Bukkit.getLogger().warning("[CreeperPractice] Update check failed (safe ignore)");
        }
    }

    /**
     * Returns the text between the first occurrence of start and the next end after it, or null
     * when either is absent; for example start "a":" in {"a":"1.0"} yields 1.0.
     */
    private String extract(String json, String start, String end) {
        try {
            int s = json.indexOf(start);
            if (s == -1) return null;
            s += start.length();

            int e = json.indexOf(end, s);
            if (e == -1) return null;

            return json.substring(s, e);
        } catch (Exception e) {
            return null;
        }
    }

    private String shorten(String text) {
        if (text == null) return null;
        // Changelogs over 120 characters keep their first 120 and gain an ellipsis, so a
        // 200-character text shows as 123.
        if (text.length() > 120) {
            return text.substring(0, 120) + "...";
        }
        return text;
    }
}
