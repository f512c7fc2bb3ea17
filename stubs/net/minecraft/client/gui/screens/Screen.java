// Stand-in for Minecraft's screen: its title, size, widgets and focus; init rebuilds the widgets.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected final Font font = new Font();
    public int width, height;
    public final List<AbstractWidget> renderables = new ArrayList<>();
    private AbstractWidget focused;

    protected Screen(Component title) {
        this.title = title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.width = width;
        this.height = height;
        renderables.clear();
        init();
    }

    protected void init() {
    }

    public void tick() {
    }

    /**
     * Does nothing here; the real screen closes by setting the client's screen to null.
     */
    public void onClose() {
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        renderables.add(widget);
        return widget;
    }

    public void setFocused(AbstractWidget widget) {
        if (focused != null)
            focused.setFocused(false);
        focused = widget;
        if (widget != null)
            widget.setFocused(true);
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : renderables)
            widget.render(graphics, mouseX, mouseY, partialTick);
    }
}
