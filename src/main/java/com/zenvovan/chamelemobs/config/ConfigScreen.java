package com.zenvovan.chamelemobs.config;

import com.zenvovan.chamelemobs.network.Network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.MultiLineEditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

/** Options screen. Applies and saves on close. All value controls are disabled while
 * {@code Config.locked} is true; only Done remains active so the screen still closes. */
public class ConfigScreen extends Screen {
    /**
     * Screen restored by onClose() after saving.
     */
    private final Screen parent;
    private ToggleOptionButton enabledButton;
    private StrengthSlider strengthSlider;
    private StrengthSlider brightnessSlider;
    private MultiLineEditBox mobsBox;
    private Button doneButton;
    /**
     * Holds the edit box text outside the widget, because init() rebuilds every widget (on resize
     * as well) and would otherwise lose unsaved edits.
     */
    private String mobsText;

    // Layout snapshot captured in init(), reused by render() to draw the title and the mobs-pool header label.
    private int leftX;
    private int titleY;
    private int mobsHeaderY;

    // Whether the widgets are currently disabled; lets applyLock() no-op on the many ticks when nothing changed.
    private boolean widgetsLocked;

    public ConfigScreen(Screen parent) {
        super(Component.translatable("chamelemobs.config.title"));
        this.parent = parent;
        // Loads before mobsText is built, so the first init() shows the stored mob list.
        Config.load();
        mobsText = String.join("\n", Config.mobIds());
    }

    protected void init() {
        int w = 200;
        int h = 20;
        int mobsBoxHeight = 90;
        int toggleH = 16;

        // Wide enough for the longer of the two toggle labels.
        int toggleWidth = Math.max(font.width(Component.translatable("chamelemobs.config.toggle.enabled")),
                font.width(Component.translatable("chamelemobs.config.toggle.disabled"))) + 16;
        int centerX = width / 2;
        leftX = centerX - w / 2;

        // The block is [strength, brightness, header/toggle row, mobs pool, done], centered vertically.
        int totalHeight = h + 4 + h + 12 + toggleH + 4 + mobsBoxHeight + 12 + h;
        // With the sizes above, the block is 20+4+20+12+16+4+90+12+20 = 198 tall. On a 240-high
        // screen (240-198)/2 = 21 is raised to 28, which leaves room for the title at 12.
        int y = Math.max(28, (height - totalHeight) / 2);
        titleY = Math.max(8, y - 16);

        // While locked, re-sync the mobs box from Config so it shows the synced settings.
        if (Config.locked)
            mobsText = String.join("\n", Config.mobIds());

        strengthSlider = new StrengthSlider(leftX, y, w, h, "chamelemobs.config.strength.label", Config.strength);
        strengthSlider.setTooltip(Tooltip.create(Component.translatable("chamelemobs.config.strength.tooltip")));
        addRenderableWidget(strengthSlider);
        y += h + 4;

        brightnessSlider = new StrengthSlider(leftX, y, w, h, "chamelemobs.config.brightness.label", Config.brightness);
        brightnessSlider.setTooltip(Tooltip.create(Component.translatable("chamelemobs.config.brightness.tooltip")));
        addRenderableWidget(brightnessSlider);
        y += h + 12;

        // "Mobs pool" is a label, drawn in render() beside the toggle, vertically centered on its row.
        mobsHeaderY = y + (toggleH - font.lineHeight) / 2;

        // Right-aligned to the column's right edge, so the left side of the row stays free for the
        // label.
        enabledButton = new ToggleOptionButton(leftX + w - toggleWidth, y, toggleWidth, toggleH, Config.enabled);
        enabledButton.setTooltip(Tooltip.create(Component.translatable("chamelemobs.config.enabled.tooltip")));
        addRenderableWidget(enabledButton);
        y += toggleH + 4;

        mobsBox = new MultiLineEditBox(font, leftX, y, w, mobsBoxHeight, Component.empty(),
                Component.translatable("chamelemobs.config.mobs.label")) {
            // Block every input path while the box is disabled.
            @Override
            public boolean keyPressed(int k, int s, int m) {
                return active && super.keyPressed(k, s, m);
            }

            @Override
            public boolean charTyped(char c, int m) {
                return active && super.charTyped(c, m);
            }

            @Override
            public boolean mouseClicked(double mx, double my, int b) {
                return active && super.mouseClicked(mx, my, b);
            }

            @Override
            public boolean mouseDragged(double mx, double my, int b, double dx, double dy) {
                return active && super.mouseDragged(mx, my, b, dx, dy);
            }

            @Override
            public void setFocused(boolean focused) {
                super.setFocused(focused);
                // Drop the format tooltip while focused so it doesn't cover the text being typed.
                setTooltip(focused ? null : Tooltip.create(Component.translatable("chamelemobs.config.mobs.tooltip")));
            }
        };
        // The listener copies every edit into mobsText, which is what saveSettings() parses. The
        // box's own value is never read back.
        mobsBox.setValue(mobsText);
        mobsBox.setValueListener(value -> mobsText = value);
        mobsBox.setTooltip(Tooltip.create(Component.translatable("chamelemobs.config.mobs.tooltip")));
        addRenderableWidget(mobsBox);
        y += mobsBoxHeight + 12;

        doneButton = Button.builder(Component.translatable("gui.done"), button -> onClose()).bounds(leftX, y, w, h)
                .tooltip(Tooltip.create(Component.translatable("chamelemobs.config.save.tooltip"))).build();
        addRenderableWidget(doneButton);

        // Force the initial pass: this fresh screen's widgets default to active, so we must disable them if the lock is already set.
        widgetsLocked = false;
        applyLock();
    }

    /** Follows the lock flag each tick while the screen is open. */
    @Override
    public void tick() {
        applyLock();
    }

    /** Re-apply the lock state to every value widget, changing them only on an actual flip so per-tick
     * calls don't churn tooltips/focus. */
    private void applyLock() {
        if (Config.locked == widgetsLocked)
            return;
        widgetsLocked = Config.locked;
        strengthSlider.active = !widgetsLocked;
        brightnessSlider.active = !widgetsLocked;
        enabledButton.active = !widgetsLocked;
        mobsBox.active = !widgetsLocked;
        if (widgetsLocked) {
            setFocused(null); // a disabled edit box must not hold screen focus
            Tooltip locked = Tooltip.create(Component.translatable("chamelemobs.config.locked.tooltip"));
            strengthSlider.setTooltip(locked);
            brightnessSlider.setTooltip(locked);
            enabledButton.setTooltip(locked);
            mobsBox.setTooltip(locked);
            doneButton.setTooltip(locked);
        } else {
            strengthSlider.setTooltip(Tooltip.create(Component.translatable("chamelemobs.config.strength.tooltip")));
            brightnessSlider.setTooltip(Tooltip.create(Component.translatable("chamelemobs.config.brightness.tooltip")));
            enabledButton.setTooltip(Tooltip.create(Component.translatable("chamelemobs.config.enabled.tooltip")));
            mobsBox.setTooltip(Tooltip.create(Component.translatable("chamelemobs.config.mobs.tooltip")));
            doneButton.setTooltip(Tooltip.create(Component.translatable("chamelemobs.config.save.tooltip")));
        }
    }

    /**
     * Copies widget values into Config, turns the mob text into a list of ids, writes it to disk,
     * and then pushes it to connected players.
     */
    private void saveSettings() {
        // While locked, the synced settings win: don't persist ours over them.
        // Must precede any Config write.
        if (Config.locked)
            return;
        // Slider and toggle values reach Config only here. Dragging or clicking changes only the
        // widgets.
        Config.enabled = enabledButton.selected();
        Config.strength = (float) strengthSlider.getActualValue();
        Config.brightness = (float) brightnessSlider.getActualValue();
        List<String> ids = new ArrayList<>();
        // Accept one mob per line.
        // Comma-separated ids on a single line also work.
        for (String line : mobsText.split("\\R"))
            for (String part : line.split(",")) {
                String trimmed = part.trim();
                if (!trimmed.isEmpty())
                    ids.add(trimmed);
            }
        // An empty text area results in an empty list here, not a kept old value.
        Config.setMobs(ids);
        Config.save();
        // Push the new settings to the integrated server's players, run on the server thread.
        IntegratedServer server = Minecraft.getInstance().getSingleplayerServer();
        if (server != null)
            server.execute(Network::sendToAll);
    }

    @Override
    public void render(@NotNull GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Widgets are drawn first, so the title and the header label are painted over them.
        super.render(g, mouseX, mouseY, partialTick);
        g.drawCenteredString(font, title, width / 2, titleY, 0xFFFFFF);
        g.drawString(font, Component.translatable("chamelemobs.config.mobs.label"), leftX, mobsHeaderY, 0xFFFFFF);
    }

    @Override
    public void onClose() {
        // Saving happens before the screen switch, so the parent sees the updated Config.
        saveSettings();
        Minecraft.getInstance().setScreen(parent);
    }

    /**
     * A slider that shows its raw 0..1 value with two decimals, inserted into a translated label.
     * For example, 0.5 is shown as "0.50".
     */
    public static class StrengthSlider extends AbstractSliderButton {
        private final String label;

        public StrengthSlider(int x, int y, int w, int h, String label, double value) {
            super(x, y, w, h, Component.empty(), value);
            this.label = label;
            // The superclass was given an empty message, so the label has to be built here.
            updateMessage();
        }

        // Ignore keys while disabled.
        @Override
        public boolean keyPressed(int k, int s, int m) {
            return active && super.keyPressed(k, s, m);
        }

        @Override
        protected void applyValue() {
            updateMessage();
        }

        @Override
        protected void updateMessage() {
            setMessage(Component.translatable(label, String.format("%.2f", getActualValue())));
        }

        // The slider's value, as shown and saved.
        public double getActualValue() {
            return value;
        }
    }

    // Enabled/Disabled toggle, colored green/red and styled like a vanilla button.
    // Click to toggle on/off.
    public static class ToggleOptionButton extends Button {
        private boolean selected;

        public ToggleOptionButton(int x, int y, int width, int height, boolean selected) {
            // Empty press handler, because onPress() is overridden to flip the state itself.
            super(x, y, width, height, Component.empty(), button -> {
            }, Button.DEFAULT_NARRATION);
            this.selected = selected;
            updateLabel();
        }

        @Override
        public void onPress() {
            selected = !selected;
            updateLabel();
        }

        public boolean selected() {
            return selected;
        }

        private void updateLabel() {
            setMessage(Component.translatable(
                    selected ? "chamelemobs.config.toggle.enabled" : "chamelemobs.config.toggle.disabled").withStyle(
                            selected ? ChatFormatting.GREEN : ChatFormatting.RED));
        }
    }
}
