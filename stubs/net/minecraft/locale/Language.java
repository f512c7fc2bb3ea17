// Stand-in for Minecraft's language table: its "gui.done" and the mod's lang file, read by the loader.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

public class Language {
    public static final Map<String, String> TABLE = new HashMap<>(Map.of("gui.done", "Done"));
}
