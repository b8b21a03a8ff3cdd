/*
 * Stores per-player kit layouts as YAML files at playerkits/<player UUID>/<lowercased kit
 * name>.yml under the plugin data folder. savePlayerKit writes the given contents and armour plus
 * the item in the player's off hand. loadPlayerKit reads a layout back into a new Kit that keeps
 * the default kit's name, icon, display name and queue slot, and returns the default kit itself
 * when no file exists. hasCustomLayout and resetPlayerKit check for and delete that same file.
 */
package me.bot.creeperpractice.kit.player;

import java.io.File;
import java.io.IOException;
import java.util.List;

import me.bot.creeperpractice.CreeperPractice;
import me.bot.creeperpractice.kit.Kit;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerKitManager {

    private final CreeperPractice plugin;

    public PlayerKitManager(CreeperPractice plugin) {

        this.plugin = plugin;
    }

    public boolean hasCustomLayout(
            Player player,
            String kitName
    ) {

        // Because the name is lowercased, kit names that differ only in case share one file:
        // "Sumo" and "sumo" both map to sumo.yml.
        File file = new File(
                plugin.getDataFolder(),
                "playerkits/" +
                        player.getUniqueId() +
                        "/" +
                        kitName.toLowerCase() +
                        ".yml"
        );

        return file.exists();
    }

    public void savePlayerKit(
            Player player,
            Kit kit,
            ItemStack[] contents,
            ItemStack[] armor
    ) {

        File folder = new File(
                plugin.getDataFolder(),
                "playerkits/" +
                        player.getUniqueId()
        );

        if (!folder.exists()) {
            // mkdirs also creates the playerkits parent folder on the first save.
            folder.mkdirs();
        }

        File file = new File(
                folder,
                kit.getName().toLowerCase() +
                        ".yml"
        );

        YamlConfiguration config = new YamlConfiguration();

        config.set(
                "contents",
                contents
        );

        config.set(
                "armor",
                armor
        );

        // The off-hand item comes from the player's live inventory at save time, not from the
        // arguments like contents and armour.
        config.set(
                "offhand",
                player.getInventory().getItemInOffHand()
        );

        try {

            config.save(file);

        } catch (IOException exception) {

            // A failed write is only printed, and the caller gets no signal.
            exception.printStackTrace();
        }
    }

    public Kit loadPlayerKit(
            Player player,
            Kit defaultKit
    ) {

        File file = new File(
                plugin.getDataFolder(),
                "playerkits/" +
                        player.getUniqueId() +
                        "/" +
                        defaultKit.getName().toLowerCase() +
                        ".yml"
        );

        if (!file.exists()) {

            return defaultKit;
        }

        YamlConfiguration config =
                YamlConfiguration.loadConfiguration(file);

        // Arrays stored with config.set come back as lists, hence the cast and toArray. A file
        // without a "contents" key makes config.get return null, and this line throws
        // NullPointerException.
        ItemStack[] contents =
                ((List<ItemStack>)
                        config.get("contents")
                ).toArray(new ItemStack[0]);

        ItemStack[] armor =
                ((List<ItemStack>)
                        config.get("armor")
                ).toArray(new ItemStack[0]);

        // getItemStack returns null when the file has no off-hand entry.
        ItemStack offhand =
                config.getItemStack("offhand");

        return new Kit(
                defaultKit.getName(),
                contents,
                armor,
                offhand,
                defaultKit.getIcon(),
                defaultKit.getDisplayName(),
                defaultKit.getQueueSlot()
        );
    }

    public void resetPlayerKit(
            Player player,
            String kitName
    ) {

        File file = new File(
                plugin.getDataFolder(),
                "playerkits/" +
                        player.getUniqueId() +
                        "/" +
                        kitName.toLowerCase() +
                        ".yml"
        );

        if (file.exists()) {

            // Once the file is gone, hasCustomLayout reports false and loadPlayerKit returns the
            // default kit.
            file.delete();
        }
    }
}
