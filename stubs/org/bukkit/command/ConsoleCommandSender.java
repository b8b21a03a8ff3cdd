// Stand-in for the Bukkit server API: the console, which holds every permission.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;

public class ConsoleCommandSender implements CommandSender {

    private final Server server;
    private final List<String> shown = new ArrayList<>();

    public ConsoleCommandSender(Server server) {
        this.server = server;
    }

    @Override
    public void sendMessage(String message) {
        shown.add(server.show("console", message));
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }

    @Override
    public boolean isOp() {
        return true;
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    /**
     * What the console was sent, colour codes stripped.
     */
    public List<String> getShown() {
        return shown;
    }
}
