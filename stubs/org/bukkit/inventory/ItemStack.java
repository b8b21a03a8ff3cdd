// Stand-in for the Bukkit server API: a stack of one item type, with optional meta.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {

    private Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public boolean hasItemMeta() {
        return meta != null && !meta.isEmpty();
    }

    /**
     * A copy of the meta; air has none.
     */
    public ItemMeta getItemMeta() {
        if (type.isAir()) {
            return null;
        }
        return meta == null ? new ItemMeta() : meta.clone();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        this.meta = itemMeta == null ? null : itemMeta.clone();
        return true;
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.meta = meta == null ? null : meta.clone();
        return copy;
    }

    public Map<String, Object> serialize() {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("type", type.name());
        if (amount != 1) {
            out.put("amount", amount);
        }
        // Bukkit nests the meta under one "meta" key, whereas this stub writes name, lore and
        // flags as top-level keys, and deserialize reads only those keys.
        if (hasItemMeta()) {
            if (meta.hasDisplayName()) {
                out.put("name", meta.getDisplayName());
            }
            if (meta.hasLore()) {
                out.put("lore", meta.getLore());
            }
            if (!meta.getItemFlags().isEmpty()) {
                out.put("flags", meta.getItemFlags().stream().map(Enum::name).toList());
            }
        }
        return out;
    }

    public static ItemStack deserialize(Map<String, Object> fields) {
        ItemStack item = new ItemStack(Material.valueOf(String.valueOf(fields.get("type"))),
                fields.get("amount") instanceof Number n ? n.intValue() : 1);
        ItemMeta meta = new ItemMeta();
        if (fields.get("name") != null) {
            meta.setDisplayName(String.valueOf(fields.get("name")));
        }
        if (fields.get("lore") instanceof List<?> lore) {
            List<String> lines = new ArrayList<>();
            lore.forEach(line -> lines.add(String.valueOf(line)));
            meta.setLore(lines);
        }
        if (fields.get("flags") instanceof List<?> flags) {
            flags.forEach(flag -> meta.addItemFlags(ItemFlag.valueOf(String.valueOf(flag))));
        }
        item.setItemMeta(meta.isEmpty() ? null : meta);
        return item;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemStack s && type == s.type && amount == s.amount
                && Objects.equals(hasItemMeta() ? meta : null, s.hasItemMeta() ? s.meta : null);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount);
    }

    @Override
    public String toString() {
        // Bukkit prints a braced ItemStack form with the meta in it, while this stub prints only
        // the type, the count when it is not 1, and the name without colours.
        String name = hasItemMeta() && meta.hasDisplayName() ? " \"" + ChatColor.stripColor(meta.getDisplayName()) + "\"" : "";
        return type.name() + (amount != 1 ? " x" + amount : "") + name;
    }
}
