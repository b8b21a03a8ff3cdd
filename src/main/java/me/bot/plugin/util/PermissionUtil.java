/*
 * Holds the plugin's permission node names as constants under one shared prefix; the private
 * constructor keeps the class from being instantiated.
 */
package me.bot.plugin.util;

public class PermissionUtil {

    public static final String USE = "creeperpractice.use";
    public static final String DUEL = "creeperpractice.duel";
    public static final String KIT_EDITOR = "creeperpractice.kiteditor";
    public static final String STATS = "creeperpractice.stats";
    public static final String ADMIN = "creeperpractice.admin";

    private PermissionUtil() {}
}
