// Stand-in for the Bukkit server API: an online player. What the player is shown (chat, titles,
// sounds, clickable text) is printed by the server with the name in front and kept in getShown().
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends HumanEntity implements CommandSender, OfflinePlayer {

    private final Server server;
    private final String name;
    private final UUID uuid;
    private final boolean op;
    private final PlayerInventory inventory = new PlayerInventory();
    private final AttributeInstance maxHealth = new AttributeInstance(20.0);
    private final Map<String, Boolean> permissions = new HashMap<>();
    private final List<String> shown = new ArrayList<>();
    private final Spigot spigot = new Spigot();
    private boolean online = true;
    private boolean dead;
    private Location location;
    private InventoryView openView;
    private GameMode gameMode = GameMode.SURVIVAL;
    private double health = 20.0;
    private int foodLevel = 20;
    private float saturation = 5f;
    private int fireTicks;
    private float walkSpeed = 0.2f;
    private Player killer;
    private Scoreboard scoreboard;

    public Player(Server server, String name, boolean op, Location location) {
        this.server = server;
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
        this.op = op;
        this.location = location;
        this.scoreboard = server.getScoreboardManager().getMainScoreboard();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    /**
     * An op holds every permission; others hold what was set for them, else the declared default.
     */
    @Override
    public boolean hasPermission(String permission) {
        // Here an op holds every permission; in Bukkit, a permission whose default is false or
        // not-op is not given to ops unless set for them.
        return op || permissions.getOrDefault(permission, server.isDefaultPermission(permission));
    }

    public void setPermission(String permission, boolean value) {
        permissions.put(permission, value);
    }

    @Override
    public void sendMessage(String message) {
        shown.add(server.show(name, message));
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        String text = title == null ? "" : title;
        shown.add(server.show(name, "title: " + text + (subtitle == null || subtitle.isEmpty() ? "" : " / " + subtitle)));
    }

    public void playSound(Location at, Sound sound, float volume, float pitch) {
        shown.add(server.show(name, "sound: " + sound.name()));
    }

    /**
     * Everything this player was shown, colour codes stripped, oldest first.
     */
    public List<String> getShown() {
        return shown;
    }

    public Spigot spigot() {
        return spigot;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isDead() {
        return dead;
    }

    public void setDead(boolean dead) {
        this.dead = dead;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    public boolean teleport(Location to) {
        // No PlayerTeleportEvent is fired and the call always succeeds; in Bukkit a cancelled
        // teleport event makes it return false.
        this.location = to.clone();
        server.note(name + " is now at " + to);
        return true;
    }

    public boolean performCommand(String command) {
        return server.dispatchCommand(this, command);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /**
     * An empty body here; Bukkit resends the inventory to the client.
     */
    public void updateInventory() {
    }

    public InventoryView openInventory(Inventory menu) {
        // A menu already open is replaced without a close note; Bukkit closes it first and fires
        // InventoryCloseEvent and InventoryOpenEvent.
        openView = new InventoryView(this, menu);
        server.note(name + " opened \"" + ChatColor.stripColor(menu.getTitle()) + "\"");
        return openView;
    }

    public void closeInventory() {
        if (openView != null) {
            server.note(name + " closed \"" + ChatColor.stripColor(openView.getTitle()) + "\"");
        }
        openView = null;
    }

    /**
     * With no menu open, the player's own inventory is the view.
     */
    public InventoryView getOpenInventory() {
        return openView != null ? openView : new InventoryView(this, inventory);
    }

    public boolean hasMenuOpen() {
        return openView != null;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        if (health < 0 || health > maxHealth.getValue()) {
            throw new IllegalArgumentException("Health must be between 0 and " + maxHealth.getValue() + ", got " + health);
        }
        this.health = health;
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return attribute == Attribute.GENERIC_MAX_HEALTH ? maxHealth : null;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public void setFireTicks(int fireTicks) {
        this.fireTicks = fireTicks;
    }

    public float getWalkSpeed() {
        return walkSpeed;
    }

    public void setWalkSpeed(float walkSpeed) {
        // No range check here; Bukkit rejects speeds outside -1 to 1 with
        // IllegalArgumentException.
        this.walkSpeed = walkSpeed;
    }

    public int getPing() {
        // A fixed 0; Bukkit reports the player's measured latency.
        return 0;
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        // Null is accepted here; Bukkit rejects a null scoreboard.
        this.scoreboard = scoreboard;
    }

    /**
     * The chat-component and respawn calls of a player.
     */
    public class Spigot {

        public void sendMessage(BaseComponent... components) {
            StringBuilder text = new StringBuilder();
            for (BaseComponent component : components) {
                String part = component.toLegacyText();
                if (component.getClickEvent() == null) {
                    text.append(part);
                } else {
                    text.append(part.stripTrailing()).append(" {").append(component.getClickEvent().getValue())
                            .append("}").append(part.endsWith(" ") ? " " : "");
                }
            }
            shown.add(server.show(name, text.toString()));
        }

        public void respawn() {
            server.respawn(Player.this);
        }
    }
}
