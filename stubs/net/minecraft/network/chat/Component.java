// Stand-in for Minecraft's text component: a translation key and its args, shown through the language table.
package net.minecraft.network.chat;

import java.util.Arrays;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class Component {
    public final String key;
    private final Object[] args;
    public ChatFormatting style;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    public static Component empty() {
        return translatable("");
    }

    public Component withStyle(ChatFormatting style) {
        this.style = style;
        return this;
    }

    public String getString() {
        Object[] shown = Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray();
        // Any String.format specifier works here; Minecraft's takes only %s, %n$s and %%.
        return String.format(Language.TABLE.getOrDefault(key, key), shown);
    }
}
