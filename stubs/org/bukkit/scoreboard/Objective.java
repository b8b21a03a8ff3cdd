// Stand-in for the Bukkit server API.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Bukkit's Objective is an interface. Here it is a class with a package-private constructor, and
 * getScores is an addition of this stub.
 */
public class Objective {

    private final Scoreboard scoreboard;
    private final String name;
    private final Map<String, Integer> scores = new LinkedHashMap<>();
    private String displayName;
    private DisplaySlot displaySlot;

    Objective(Scoreboard scoreboard, String name, String displayName) {
        this.scoreboard = scoreboard;
        this.name = name;
        this.displayName = displayName;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public DisplaySlot getDisplaySlot() {
        return displaySlot;
    }

    /**
     * One objective per slot: another one shown there is taken off.
     */
    public void setDisplaySlot(DisplaySlot slot) {
        this.displaySlot = slot;
        if (slot != null) {
            scoreboard.clearSlot(slot, this);
        }
    }

    public Score getScore(String entry) {
        return new Score(this, entry);
    }

    Set<String> getEntries() {
        return scores.keySet();
    }

    void put(String entry, int score) {
        scores.put(entry, score);
    }

    void reset(String entry) {
        scores.remove(entry);
    }

    /**
     * Entry texts with their scores, highest first, as a sidebar shows them.
     */
    public Map<String, Integer> getScores() {
        Map<String, Integer> sorted = new LinkedHashMap<>();
        scores.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                .forEach(e -> sorted.put(e.getKey(), e.getValue()));
        return sorted;
    }
}
