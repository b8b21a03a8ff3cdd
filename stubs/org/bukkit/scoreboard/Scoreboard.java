// Stand-in for the Bukkit server API: objectives holding a score per entry text.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class Scoreboard {

    private final Map<String, Objective> objectives = new LinkedHashMap<>();

    /**
     * The criteria argument is ignored in this stub, whereas Bukkit keeps it as the objective's
     * criteria.
     */
    public Objective registerNewObjective(String name, String criteria, String displayName) {
        if (objectives.containsKey(name)) {
            throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        }
        Objective objective = new Objective(this, name, displayName);
        objectives.put(name, objective);
        return objective;
    }

    public Objective getObjective(DisplaySlot slot) {
        for (Objective objective : objectives.values()) {
            if (objective.getDisplaySlot() == slot) {
                return objective;
            }
        }
        return null;
    }

    /**
     * A copy, so entries can be reset while it is walked.
     */
    public Set<String> getEntries() {
        Set<String> entries = new LinkedHashSet<>();
        objectives.values().forEach(objective -> entries.addAll(objective.getEntries()));
        return entries;
    }

    public void resetScores(String entry) {
        objectives.values().forEach(objective -> objective.reset(entry));
    }

    void clearSlot(DisplaySlot slot, Objective keep) {
        for (Objective objective : objectives.values()) {
            if (objective != keep && objective.getDisplaySlot() == slot) {
                objective.setDisplaySlot(null);
            }
        }
    }
}
