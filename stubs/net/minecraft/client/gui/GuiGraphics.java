// Stand-in for Minecraft's GUI drawing: records each text drawn, with its style, and marks greyed-out text.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public final List<String> lines = new ArrayList<>();

    public void drawString(Font font, String text, int x, int y, int color) {
        lines.add(text + (color == 0xFFFFFF ? "" : " (inactive)"));
    }

    public void drawString(Font font, Component text, int x, int y, int color) {
        drawString(font, text.getString() + (text.style == null ? "" : " (" + text.style + ")"), x, y, color);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text, x, y, color);
    }
}
