// Stand-in for the Bukkit server API.
package org.bukkit.scoreboard;

public enum DisplaySlot {
    SIDEBAR, BELOW_NAME, PLAYER_LIST
}
