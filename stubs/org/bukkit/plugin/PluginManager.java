// Stand-in for the Bukkit server API: loaded plug-ins and their event handlers.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final Server server;
    private final List<JavaPlugin> plugins = new CopyOnWriteArrayList<>();
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    public PluginManager(Server server) {
        this.server = server;
    }

    public JavaPlugin getPlugin(String name) {
        for (JavaPlugin plugin : plugins) {
            // The match here ignores case, while Bukkit's lookup by name is case-sensitive.
            if (plugin.getName().equalsIgnoreCase(name)) {
                return plugin;
            }
        }
        return null;
    }

    public List<JavaPlugin> getPlugins() {
        return new ArrayList<>(plugins);
    }

    public void addPlugin(JavaPlugin plugin) {
        plugins.add(plugin);
    }

    public void removePlugin(JavaPlugin plugin) {
        plugins.remove(plugin);
        handlers.removeIf(handler -> handler.plugin == plugin);
    }

    /**
     * Every public or declared method marked @EventHandler that takes one event becomes a handler.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        Set<Method> methods = new LinkedHashSet<>(List.of(listener.getClass().getDeclaredMethods()));
        methods.addAll(List.of(listener.getClass().getMethods()));
        for (Method method : methods) {
            // Bukkit logs a severe message for an annotated method whose signature is wrong, while
            // this stub skips it silently.
            if (method.getAnnotation(EventHandler.class) == null || method.getParameterCount() != 1
                    || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                continue;
            }
            method.setAccessible(true);
            handlers.add(new Handler(plugin, listener, method, method.getParameterTypes()[0]));
        }
    }

    /**
     * Runs every handler for the event in registration order; a failing handler is reported and
     * the others still run.
     */
    public void callEvent(Event event) {
        // Bukkit orders handlers by EventPriority and can skip cancelled events for
        // ignoreCancelled handlers. This stub reads neither setting from the annotation.
        for (Handler handler : handlers) {
            if (!handler.type.isInstance(event) || !handler.plugin.isEnabled()) {
                continue;
            }
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException e) {
                server.error("Could not pass event " + event.getEventName() + " to " + handler.plugin.getName(),
                        e.getCause());
            } catch (IllegalAccessException e) {
                server.error("Could not pass event " + event.getEventName() + " to " + handler.plugin.getName(), e);
            }
        }
    }

    private record Handler(JavaPlugin plugin, Listener listener, Method method, Class<?> type) {
    }
}
