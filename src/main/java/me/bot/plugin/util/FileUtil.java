/*
 * Creates a directory and any missing parents, but only when it does not already exist.
 */
package me.bot.plugin.util;

import java.io.File;

public class FileUtil {

    public static void createFolder(File folder) {
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }
}
