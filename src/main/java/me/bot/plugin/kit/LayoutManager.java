/*
 * Declares an empty class with no fields or methods.
 */
package me.bot.plugin.kit;

public class LayoutManager {
}
