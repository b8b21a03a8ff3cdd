/*
 * Handles the /kitadmin command for players who hold the creeperpractice.admin permission. The
 * first argument picks a subcommand. Each subcommand checks its own argument count, gives an error
 * sound and message when a check fails, and changes kits through the shared KitManager. create
 * takes a snapshot of the admin's current inventory as a new kit. seticon, setname and setslot
 * edit one field and then call saveKit. seteditor writes the admin's current position into the
 * plugin config. Every path returns true, so Bukkit never prints the command's own usage text.
 */
package me.bot.creeperpractice.kit;

import me.bot.creeperpractice.CreeperPractice;
import me.bot.creeperpractice.util.SoundUtil;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class KitAdminCommand implements CommandExecutor {

    private final CreeperPractice plugin;
    private final KitManager kitManager;

    public KitAdminCommand(
            CreeperPractice plugin,
            KitManager kitManager
    ) {

        this.plugin = plugin;
        this.kitManager = kitManager;
    }

    @Override
    public boolean onCommand(
            CommandSender sender,
            Command command,
            String label,
            String[] args
    ) {

        // Console senders are refused because every subcommand reads the sender's inventory,
        // position or sound.
        if (!(sender instanceof Player player)) {

            sender.sendMessage("§cOnly players can use this.");
            return true;
        }

        if (!player.hasPermission(
                "creeperpractice.admin")) {

            SoundUtil.playError(player);

            player.sendMessage("§cNo permission.");

            return true;
        }

        // A bare /kitadmin prints the list of subcommands.
        if (args.length == 0) {

            SoundUtil.playError(player);

            player.sendMessage(
                    "§cUsage: /kitadmin <create/delete/list/seticon/setname/setslot/seteditor>"
            );

            return true;
        }

        if (args[0].equalsIgnoreCase("create")) {

            if (args.length < 2) {

                SoundUtil.playError(player);

                player.sendMessage(
                        "§cUsage: /kitadmin create <name>"
                );

                return true;
            }

            String name = args[1];

            // An existing kit is never overwritten by create; it has to be deleted first.
            if (kitManager.hasKit(name)) {

                SoundUtil.playError(player);

                player.sendMessage(
                        "§cKit already exists."
                );

                return true;
            }

            // Indexes 0 to 35 are the main storage slots, hotbar included. Empty slots stay null
            // in the array.
            ItemStack[] contents = new ItemStack[36];

            for (int i = 0; i < 36; i++) {

                ItemStack item =
                        player.getInventory().getItem(i);

                if (item == null || item.getType().isAir())
                    continue;

                // Items are cloned so that later changes to the admin's inventory do not change
                // the stored kit.
                contents[i] = item.clone();
            }

            // A new kit starts with a diamond sword icon, a bold green display name and queue slot
            // 13, the middle of a 27-slot menu (row 1, column 4, so 9 + 4 = 13).
            Kit kit = new Kit(

                    name,

                    contents,

                    player.getInventory().getArmorContents(),

                    player.getInventory().getItemInOffHand(),

                    Material.DIAMOND_SWORD,

                    "§a§l" + name,

                    13
            );

            kitManager.addKit(kit);

            SoundUtil.playSuccess(player);

            player.sendMessage(
                    "§aKit §f"
                            + name
                            + " §acreated."
            );

            return true;
        }

        if (args[0].equalsIgnoreCase("delete")) {

            if (args.length < 2) {

                SoundUtil.playError(player);

                player.sendMessage(
                        "§cUsage: /kitadmin delete <name>"
                );

                return true;
            }

            String name = args[1];

            if (!kitManager.hasKit(name)) {

                SoundUtil.playError(player);

                player.sendMessage(
                        "§cKit not found."
                );

                return true;
            }

            // The usage line for delete only appears when the name is missing; an unknown name
            // gives "Kit not found." instead.
            kitManager.removeKit(name);

            SoundUtil.playSuccess(player);

            player.sendMessage(
                    "§cKit §f"
                            + name
                            + " §cdeleted."
            );

            return true;
        }

        // Kits are listed by their internal name, not their display name.
        if (args[0].equalsIgnoreCase("list")) {

            if (kitManager.getKits().isEmpty()) {

                SoundUtil.playError(player);

                player.sendMessage(
                        "§cNo kits found."
                );

                return true;
            }

            player.sendMessage(
                    "§eAvailable Kits:"
            );

            for (Kit kit : kitManager.getKits()) {

                player.sendMessage(
                        " §7- §f"
                                + kit.getName()
                );
            }

            return true;
        }

        if (args[0].equalsIgnoreCase("seticon")) {

            if (args.length < 3) {

                SoundUtil.playError(player);

                player.sendMessage(
                        "§cUsage: /kitadmin seticon <kit> <material>"
                );

                return true;
            }

            String name = args[1];

            Kit kit =
                    kitManager.getKit(
                            name
                    );

            if (kit == null) {

                SoundUtil.playError(player);

                player.sendMessage(
                        "§cKit not found."
                );

                return true;
            }

            Material material;

            try {

                // Input is upper-cased, so "diamond_sword" resolves to DIAMOND_SWORD. An unknown
                // name throws an IllegalArgumentException, which the catch handles.
                material =
                        Material.valueOf(
                                args[2]
                                        .toUpperCase()
                        );

            } catch (Exception exception) {

                SoundUtil.playError(player);

                player.sendMessage(
                        "§cInvalid material."
                );

                return true;
            }

            kit.setIcon(
                    material
            );

            // Each setter changes the kit object in memory, and saveKit is then called so the
            // change is stored.
            kitManager.saveKit(
                    kit
            );

            SoundUtil.playSuccess(player);

            player.sendMessage(
                    "§aUpdated icon for §f"
                            + kit.getName()
            );

            return true;
        }

        if (args[0].equalsIgnoreCase("setname")) {

            if (args.length < 3) {

                SoundUtil.playError(player);

                player.sendMessage(
                        "§cUsage: /kitadmin setname <kit> <display>"
                );

                return true;
            }

            String name = args[1];

            Kit kit =
                    kitManager.getKit(
                            name
                    );

            if (kit == null) {

                SoundUtil.playError(player);

                player.sendMessage(
                        "§cKit not found."
                );

                return true;
            }

            StringBuilder builder =
                    new StringBuilder();

            // Every word from the third argument onward is joined with spaces, so display names
            // can contain spaces.
            for (int i = 2; i < args.length; i++)
                builder.append(args[i])
                        .append(" ");

            // trim removes the trailing space added by the loop, and "&" becomes "§", so "&aMy
            // Kit" is stored as "§aMy Kit".
            String display =
                    builder.toString()
                            .trim()
                            .replace("&", "§");

            kit.setDisplayName(
                    display
            );

            kitManager.saveKit(
                    kit
            );

            SoundUtil.playSuccess(player);

            player.sendMessage(
                    "§aUpdated display name for §f"
                            + kit.getName()
            );

            return true;
        }

        if (args[0].equalsIgnoreCase("setslot")) {

            if (args.length < 3) {

                SoundUtil.playError(player);

                player.sendMessage(
                        "§cUsage: /kitadmin setslot <kit> <slot>"
                );

                return true;
            }

            String name = args[1];

            Kit kit =
                    kitManager.getKit(
                            name
                    );

            if (kit == null) {

                SoundUtil.playError(player);

                player.sendMessage(
                        "§cKit not found."
                );

                return true;
            }

            int slot;

            try {

                // Text that is not a number throws a NumberFormatException, which is caught. The
                // number is stored exactly as given.
                slot =
                        Integer.parseInt(
                                args[2]
                        );

            } catch (Exception exception) {

                SoundUtil.playError(player);

                player.sendMessage(
                        "§cInvalid slot."
                );

                return true;
            }

            kit.setQueueSlot(
                    slot
            );

            kitManager.saveKit(
                    kit
            );

            SoundUtil.playSuccess(player);

            player.sendMessage(
                    "§aUpdated queue slot for §f"
                            + kit.getName()
            );

            return true;
        }

        // Takes no extra arguments. It writes the world name, the coordinates, yaw and pitch under
        // kit-editor and saves the config file straight away.
        if (args[0].equalsIgnoreCase("seteditor")) {

            Location location =
                    player.getLocation();

            plugin.getConfig()
                    .set(
                            "kit-editor.world",
                            location.getWorld()
                                    .getName()
                    );

            plugin.getConfig()
                    .set(
                            "kit-editor.x",
                            location.getX()
                    );

            plugin.getConfig()
                    .set(
                            "kit-editor.y",
                            location.getY()
                    );

            plugin.getConfig()
                    .set(
                            "kit-editor.z",
                            location.getZ()
                    );

            plugin.getConfig()
                    .set(
                            "kit-editor.yaw",
                            location.getYaw()
                    );

            plugin.getConfig()
                    .set(
                            "kit-editor.pitch",
                            location.getPitch()
                    );

            plugin.saveConfig();

            SoundUtil.playSuccess(player);

            player.sendMessage(
                    "§aKit editor location set."
            );

            return true;
        }

        // Reached when the first argument matches none of the subcommands.
        SoundUtil.playError(player);

        player.sendMessage(
                "§cUnknown subcommand."
        );

        return true;
    }
}
