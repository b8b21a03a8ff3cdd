package standin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPIPlugin;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs a plug-in in the server stand-in, in a fresh working folder, as the server would load it
 * from its jar: the plug-in's plugin.yml and resources come from src/main/resources-<version>.
 * Every test ends with the server stopped and no plug-in failure logged.
 */
public abstract class StandInTest {

    @TempDir
    protected Path folder;
    protected Server server;
    protected final ByteArrayOutputStream output = new ByteArrayOutputStream();

    protected abstract String version();

    protected JavaPlugin start() throws IOException {
        return start(false);
    }

    /**
     * With placeholderApi, the PlaceholderAPI plug-in is loaded first, as its dependents need.
     */
    protected JavaPlugin start(boolean placeholderApi) throws IOException {
        server = new Server(folder.toFile(), new PrintStream(output, true));
        if (placeholderApi) {
            server.load(new PlaceholderAPIPlugin(), PlaceholderAPIPlugin.describe(), name -> null);
        }
        return server.load(new File("src/main/resources-" + version()));
    }

    /**
     * Stops the server and starts a new one on the same working folder.
     */
    protected JavaPlugin restart() throws IOException {
        server.stop();
        assertEquals(List.of(), server.getErrors());
        return start();
    }

    protected File data(String name) {
        return new File(folder.toFile(), "plugins/CreeperPractice/" + name);
    }

    protected Player join(String name, boolean op) {
        return server.join(name, op);
    }

    /**
     * The player types a command line, slash included.
     */
    protected void type(Player player, String line) {
        server.chatCommand(player, line);
    }

    protected String last(Player player) {
        List<String> shown = player.getShown();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    protected boolean saw(Player player, String text) {
        return player.getShown().stream().anyMatch(line -> line.contains(text));
    }

    @AfterEach
    void stopServer() {
        if (server != null) {
            server.stop();
            assertEquals(List.of(), server.getErrors(), "plug-in failures:\n" + output);
        }
    }
}
