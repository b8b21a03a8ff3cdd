/*
 * Keeps per-player kit editing sessions keyed by UUID in six maps. They record the kit being
 * edited, snapshots of that kit's contents and armour, and the player's own inventory, armour and
 * location. startEditing fills all six maps for a player and stopEditing clears all six, so every
 * getter returns null for a player with no session. Callers must read the snapshots before calling
 * stopEditing, because it discards them.
 */
package me.bot.creeperpractice.kit.editor;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.bot.creeperpractice.kit.Kit;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class KitEditorManager {

    private final Map<UUID, Kit> editingKits =
            new HashMap<>();

    private final Map<UUID, ItemStack[]> originalContents =
            new HashMap<>();

    private final Map<UUID, ItemStack[]> originalArmor =
            new HashMap<>();

    private final Map<UUID, Location> originalLocations =
            new HashMap<>();

    private final Map<UUID, ItemStack[]> originalKitContents =
            new HashMap<>();

    private final Map<UUID, ItemStack[]> originalKitArmor =
            new HashMap<>();

    /**
     * Calling this again for the same player overwrites every entry, so the earlier snapshots are
     * lost.
     */
    public void startEditing(Player player, Kit kit) {

        editingKits.put(
                player.getUniqueId(),
                kit
        );

        // The kit arrays are cloned so later changes to the kit's arrays do not reach the saved
        // copy. The clone is shallow, so the ItemStack objects themselves are still shared.
        originalKitContents.put(
                player.getUniqueId(),
                kit.getContents().clone()
        );

        originalKitArmor.put(
                player.getUniqueId(),
                kit.getArmor().clone()
        );

        // The player's arrays are stored as returned, without the clone used for the kit arrays
        // above.
        originalContents.put(
                player.getUniqueId(),
                player.getInventory().getContents()
        );

        originalArmor.put(
                player.getUniqueId(),
                player.getInventory().getArmorContents()
        );

        originalLocations.put(
                player.getUniqueId(),
                player.getLocation()
        );
    }

    /**
     * Removing a missing key does nothing, so calling this for a player who is not editing has no
     * effect.
     */
    public void stopEditing(Player player) {

        editingKits.remove(player.getUniqueId());

        originalContents.remove(player.getUniqueId());

        originalArmor.remove(player.getUniqueId());

        originalLocations.remove(player.getUniqueId());

        originalKitContents.remove(player.getUniqueId());

        originalKitArmor.remove(player.getUniqueId());
    }

    /**
     * Whether a session exists is decided by the kit map alone.
     */
    public boolean isEditing(Player player) {

        return editingKits.containsKey(player.getUniqueId());
    }

    public Kit getEditingKit(Player player) {

        return editingKits.get(player.getUniqueId());
    }

    public ItemStack[] getOriginalContents(Player player) {

        return originalContents.get(player.getUniqueId());
    }

    public ItemStack[] getOriginalArmor(Player player) {

        return originalArmor.get(player.getUniqueId());
    }

    public Location getOriginalLocation(Player player) {

        return originalLocations.get(player.getUniqueId());
    }

    public ItemStack[] getOriginalKitContents(Player player) {

        return originalKitContents.get(player.getUniqueId());
    }

    public ItemStack[] getOriginalKitArmor(Player player) {

        return originalKitArmor.get(player.getUniqueId());
    }
}
