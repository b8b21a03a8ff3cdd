/*
 * Pairs a kit name with its contents and armor arrays; the getters return the same arrays passed
 * in, so edits made through them change the kit itself.
 */
package me.bot.plugin.kit;

import org.bukkit.inventory.ItemStack;

/**
 * Inventory contents and armor of one kit, in slot order.
 */
public class Kit {

    private final String name;
    private final ItemStack[] contents;
    private final ItemStack[] armor;

    public Kit(String name, ItemStack[] contents, ItemStack[] armor) {
        this.name = name;
        this.contents = contents;
        this.armor = armor;
    }

    public ItemStack[] getContents() {
        return contents;
    }

    public ItemStack[] getArmor() {
        return armor;
    }
}
