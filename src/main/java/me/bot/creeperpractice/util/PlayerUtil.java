package me.bot.creeperpractice.util;

import org.bukkit.GameMode;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;

public class PlayerUtil {

    /**
     * Empties inventory, armour and off hand, and restores full health, food and saturation in
     * survival mode without fire.
     */
    public static void resetPlayer(Player player) {

        player.getInventory().clear();
        player.getInventory().setArmorContents(null);
        player.getInventory().setItemInOffHand(null);

        // Falls back to 20 health when the player has no max-health attribute.
        if (player.getAttribute(Attribute.GENERIC_MAX_HEALTH) != null) {
            player.setHealth(player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue());
        } else {
            player.setHealth(20.0);
        }

        player.setFoodLevel(20);
        player.setSaturation(20f);
        player.setFireTicks(0);
        player.setGameMode(GameMode.SURVIVAL);
    }
}
