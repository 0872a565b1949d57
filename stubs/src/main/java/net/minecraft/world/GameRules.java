// Stand-in for Minecraft 1.12.2's GameRules: only what the Magmarok mod calls.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    private final Map<String, String> rules = new HashMap<String, String>();

    public GameRules() {
        rules.put("mobGriefing", "true");
    }

    public boolean func_82766_b(String name) { // getBoolean
        return "true".equals(rules.get(name));
    }

    public boolean hasRule(String name) {
        return rules.containsKey(name);
    }

    public void setOrCreateGameRule(String name, String value) {
        rules.put(name, value);
    }
}
