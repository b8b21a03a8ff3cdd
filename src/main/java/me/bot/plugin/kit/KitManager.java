/*
 * Keeps kits as YAML files in a "kits" folder under the plug-in's data folder and mirrors them in
 * an in-memory map. loadKits rebuilds the map from disk. saveKit, renameKit and deleteKit change
 * the files and then reload the map, while applyKit and exists read only the map. File access for
 * these changes goes through kitFile, which keeps names inside the folder.
 */
package me.bot.plugin.kit;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import me.bot.plugin.MainPlugin;
import me.bot.plugin.util.FileUtil;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class KitManager {
    private final MainPlugin plugin;
    /**
     * Keys are lowercased file names without ".yml", and lookups lowercase their argument, so kit
     * names are case-insensitive.
     */
    private final Map<String, Kit> kits = new HashMap<>();
    private final File kitsFolder;

    public KitManager(MainPlugin plugin) {
        this.plugin = plugin;
        this.kitsFolder = new File(plugin.getDataFolder(), "kits");
        FileUtil.createFolder(kitsFolder);
    }

    public void loadKits() {
        // The map is cleared first so that kits whose files were deleted or renamed drop out of
        // it.
        kits.clear();
        File[] files = kitsFolder.listFiles((dir, name) -> name.endsWith(".yml"));
        // listFiles returns null when the folder cannot be listed, and the map is then left empty.
        if (files == null) return;

        for (File file : files) {
            YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
            String name = file.getName().replace(".yml", "").toLowerCase();
            // A missing "contents" or "armor" key gives an empty list, so the kit gets a
            // zero-length array.
            List<?> contentsList = cfg.getList("contents", new ArrayList<>());
            List<?> armorList = cfg.getList("armor", new ArrayList<>());
            ItemStack[] contents = contentsList.toArray(new ItemStack[0]);
            ItemStack[] armor = armorList.toArray(new ItemStack[0]);
            kits.put(name, new Kit(name, contents, armor));
        }
    }

    public void saveKit(String name, Player player) {
        File file = kitFile(name);
        if (file == null) return;
        YamlConfiguration cfg = new YamlConfiguration();
        cfg.set("name", name.toLowerCase());
        // Stores the whole inventory arrays, empty slots included, as the lists loadKits reads
        // back.
        cfg.set("contents", Arrays.asList(player.getInventory().getContents()));
        cfg.set("armor", Arrays.asList(player.getInventory().getArmorContents()));
        try {
            cfg.save(file);
            // Reloading right after the write lets exists and applyKit see the new layout at once.
            loadKits();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean renameKit(String oldName, String newName) {
        File oldFile = kitFile(oldName);
        File newFile = kitFile(newName);
        if (oldFile == null || newFile == null) return false;
        // Returns false when the old file is absent or the rename fails; the map is reloaded only
        // on success.
        boolean success = oldFile.exists() && oldFile.renameTo(newFile);
        if (success) loadKits();
        return success;
    }

    public boolean deleteKit(String name) {
        File file = kitFile(name);
        if (file == null) return false;
        boolean success = file.exists() && file.delete();
        if (success) loadKits();
        return success;
    }

    public void applyKit(Player player, String name) {
        Kit kit = kits.get(name.toLowerCase());
        if (kit == null) return;

        // Clearing the inventory and armor first makes sure slots the kit leaves empty don't keep
        // the player's old items.
        player.getInventory().clear();
        player.getInventory().setArmorContents(null);
        player.getInventory().setContents(kit.getContents());
        player.getInventory().setArmorContents(kit.getArmor());
        player.updateInventory();
    }

    public boolean exists(String name) {
        return kits.containsKey(name.toLowerCase());
    }

    /**
     * Returns null unless the file sits directly in the kits folder, so names like "../x" or "a/b"
     * make callers fail. A file loadKits read under another letter case, e.g. "NoDebuff.yml", is
     * the kit's file.
     */
    private File kitFile(String name) {
        File[] found = kitsFolder.listFiles((dir, fileName) -> fileName.equalsIgnoreCase(name + ".yml"));
        // With no match, a new file takes the lowercased name: "BuildUHC" becomes builduhc.yml,
        // the same key loadKits derives from it.
        File file = found != null && found.length > 0 ? found[0] : new File(kitsFolder, name.toLowerCase() + ".yml");
        try {
            File parent = file.getCanonicalFile().getParentFile();
            return kitsFolder.getCanonicalFile().equals(parent) ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    public Set<String> getKitNames() {
        // Returns a sorted copy, so callers get the names in alphabetical order and cannot change
        // the map through it.
        return new TreeSet<>(kits.keySet());
    }
}
