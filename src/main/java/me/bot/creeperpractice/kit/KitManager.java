/*
 * Keeps an in-memory map of kits and the parsed kits.yml document in step, so each add or removal
 * changes both and then writes the whole file. The constructor reads the file once and fills the
 * map from it, so the map matches disk only from that point on. Every lookup lower-cases the name
 * it is given, so "Sumo" and "sumo" find the same kit. All writes go through one shared
 * YamlConfiguration.
 */
package me.bot.creeperpractice.kit;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import me.bot.creeperpractice.CreeperPractice;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

/**
 * Holds kits keyed by lower-cased name and mirrors them into kits.yml under kits.<lowercase name>,
 * so /kitadmin changes survive a restart.
 */
public class KitManager {

    private final Map<String, Kit> kits;
    private final File kitFile;
    private final YamlConfiguration configuration;

    public KitManager(CreeperPractice plugin) {
        this.kits = new HashMap<>();
        this.kitFile = new File(plugin.getDataFolder(), "kits.yml");
        // For a missing file this gives an empty configuration, so the first start loads no kits.
        this.configuration = YamlConfiguration.loadConfiguration(kitFile);

        loadKits();
    }

    public Collection<Kit> getKits() {
        // This is a live view of the map, so later adds and removals show through it.
        return kits.values();
    }

    public Kit getKit(String name) {
        return kits.get(name.toLowerCase());
    }

    public boolean hasKit(String name) {
        return kits.containsKey(name.toLowerCase());
    }

    public void addKit(Kit kit) {
        // A kit whose name differs only in case replaces the earlier one, both here and at the
        // same kits.<lowercase> path.
        kits.put(kit.getName().toLowerCase(), kit);
        saveKit(kit);
    }

    public void saveKit(Kit kit) {

        String path = "kits." + kit.getName().toLowerCase();

        // The path is lower-cased, but ".name" keeps the original casing for the Kit built in
        // loadKits.
        configuration.set(path + ".name", kit.getName());

        // Arrays are written as lists with null for empty slots, so slot positions come back
        // unchanged.
        configuration.set(path + ".contents", Arrays.asList(kit.getContents()));
        configuration.set(path + ".armor", Arrays.asList(kit.getArmor()));
        configuration.set(path + ".offhand", kit.getOffhand());

        // Stored by enum name and read back with Material.valueOf.
        configuration.set(path + ".icon", kit.getIcon().name());
        configuration.set(path + ".display-name", kit.getDisplayName());
        configuration.set(path + ".queue-slot", kit.getQueueSlot());

        saveConfig();
    }

    public void removeKit(String name) {
        kits.remove(name.toLowerCase());
        // Setting the section to null drops the kit's whole entry, with all its fields.
        configuration.set("kits." + name.toLowerCase(), null);
        saveConfig();
    }

    private void loadKits() {

        if (!configuration.contains("kits")) {
            return;
        }

        // getKeys(false) returns only the kit keys, not their nested fields.
        for (String key : configuration.getConfigurationSection("kits").getKeys(false)) {

            String path = "kits." + key;

            // toArray with an empty array sizes the result to the stored list and keeps nulls in
            // their slots.
            ItemStack[] contents = configuration.getList(path + ".contents")
                    .toArray(new ItemStack[0]);

            ItemStack[] armor = configuration.getList(path + ".armor")
                    .toArray(new ItemStack[0]);

            Kit kit = new Kit(
                    configuration.getString(path + ".name"),
                    contents,
                    armor,
                    configuration.getItemStack(path + ".offhand"),
                    Material.valueOf(configuration.getString(path + ".icon")),
                    configuration.getString(path + ".display-name"),
                    configuration.getInt(path + ".queue-slot")
            );

            // Keyed by the section key, not by the stored ".name".
            kits.put(key.toLowerCase(), kit);
        }
    }

    private void saveConfig() {

        try {
            configuration.save(kitFile);
        } catch (IOException exception) {
            // A failed write is only printed; the in-memory kits stay changed.
            exception.printStackTrace();
        }
    }
}
