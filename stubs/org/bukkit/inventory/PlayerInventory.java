// Stand-in for the Bukkit server API: 36 storage slots (0-8 the hotbar), four armour slots
// (boots to helmet) and the off hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {

    private final ItemStack[] armor = new ItemStack[4];
    private ItemStack offHand;
    private int heldSlot;

    public PlayerInventory() {
        // Here getSize and getContents cover only the 36 storage slots, while Bukkit's player
        // inventory contents also include armour and the off hand.
        super(36, "Crafting");
    }

    public ItemStack[] getArmorContents() {
        return armor.clone();
    }

    public void setArmorContents(ItemStack[] items) {
        for (int i = 0; i < armor.length; i++) {
            ItemStack item = items != null && i < items.length ? items[i] : null;
            armor[i] = item == null || item.getType().isAir() ? null : item.clone();
        }
    }

    public ItemStack getItemInOffHand() {
        return offHand == null ? new ItemStack(Material.AIR) : offHand;
    }

    public void setItemInOffHand(ItemStack item) {
        offHand = item == null || item.getType().isAir() ? null : item.clone();
    }

    public int getHeldItemSlot() {
        return heldSlot;
    }

    public void setHeldItemSlot(int slot) {
        // Any slot is stored here, while Bukkit rejects a held slot outside 0 to 8.
        this.heldSlot = slot;
    }

    @Override
    public void clear() {
        super.clear();
        setArmorContents(null);
        offHand = null;
    }
}
