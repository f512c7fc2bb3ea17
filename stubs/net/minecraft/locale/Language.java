// Stand-in for Minecraft's language table: the host's own "gui.done" and the keys the loader reads from the mod's lang file.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

public class Language {
    public static final Map<String, String> TABLE = new HashMap<>(Map.of("gui.done", "Done"));
}
