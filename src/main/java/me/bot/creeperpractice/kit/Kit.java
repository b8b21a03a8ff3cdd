/*
 * Groups a loadout's three parts (main contents, armour and off-hand item) with its menu settings.
 * The loadout fields are final, and their arrays are returned without copying, so a caller that
 * changes an element changes the kit itself. The icon, display name and queue slot can be changed
 * after construction.
 */
package me.bot.creeperpractice.kit;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * A kit's items plus how it shows in the menus: icon, display name and queue slot.
 */
public class Kit {

    /**
     * The key that kits are looked up and stored under; KitManager lower-cases it. displayName is
     * only what the menus show.
     */
    private final String name;

    private final ItemStack[] contents;
    private final ItemStack[] armor;
    private final ItemStack offhand;

    private Material icon;
    private String displayName;
    /**
     * The slot index the kit takes in the queue menu. No range check is done here.
     */
    private int queueSlot;

    public Kit(
            String name,
            ItemStack[] contents,
            ItemStack[] armor,
            ItemStack offhand,
            Material icon,
            String displayName,
            int queueSlot
    ) {

        this.name = name;
        // The arrays are stored as given, so the caller and the kit share the same arrays.
        this.contents = contents;
        this.armor = armor;
        this.offhand = offhand;
        this.icon = icon;
        this.displayName = displayName;
        this.queueSlot = queueSlot;
    }

    public String getName() {
        return name;
    }

    public ItemStack[] getContents() {
        return contents;
    }

    public ItemStack[] getArmor() {
        return armor;
    }

    public ItemStack getOffhand() {
        return offhand;
    }

    public Material getIcon() {
        return icon;
    }

    public void setIcon(Material icon) {
        this.icon = icon;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getQueueSlot() {
        return queueSlot;
    }

    public void setQueueSlot(int queueSlot) {
        this.queueSlot = queueSlot;
    }
}
