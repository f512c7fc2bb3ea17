// Stand-in for Minecraft's multi-line text box: its text, a listener told of each change, and its lines drawn.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class MultiLineEditBox extends AbstractWidget {
    private String value = "";
    private Consumer<String> valueListener = value -> {};

    /**
     * Font and placeholder are ignored here; the real box uses them to draw its text.
     */
    public MultiLineEditBox(Font font, int x, int y, int width, int height, Component placeholder, Component message) {
        super(x, y, width, height, message);
    }

    public void setValue(String value) {
        this.value = value;
        valueListener.accept(value);
    }

    public void setValueListener(Consumer<String> valueListener) {
        this.valueListener = valueListener;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (String line : value.split("\n"))
            graphics.drawString(null, "  " + line, x, y, active ? 0xFFFFFF : 0xA0A0A0);
    }
}
