/*
 * Opens the mod's config screen through the IConfigScreenFactory the mod registered and drives its
 * widgets by their index. One test edits every kind of widget while a singleplayer host runs with
 * a modded player, presses Done, and reloads the file to prove the edits were written. The other
 * applies remote values first, checks the screen is locked and Done writes nothing, then posts a
 * logout event and ticks the screen to see the lock lift.
 */
package com.zenvovan.chamelemobs;

import static org.junit.jupiter.api.Assertions.*;

import com.zenvovan.chamelemobs.config.Config;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.MultiLineEditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.junit.jupiter.api.Test;

// Widgets in order: strength, brightness, enabled toggle, mobs box, Done.
class ConfigScreenTest extends LoadedMod {
    /**
     * An empty screen used only as the parent, so the tests can check by identity that Done
     * returns to it.
     */
    final Screen parent = new Screen(Component.empty()) {
    };

    /**
     * Creates the screen and shows it; setScreen runs init, which clears and refills renderables,
     * so each call gives the widgets of a new screen.
     */
    List<AbstractWidget> open() {
        MC.setScreen(mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, parent));
        return MC.screen.renderables;
    }

    @Test
    void doneSavesTheFileGoesBackAndLeavesTheIntegratedHostUnlocked() {
        // A hosted server with a player whose client has the mod's channels; the assertions below
        // still expect an editable, unlocked screen on the host.
        MC.singleplayerServer = new IntegratedServer();
        ServerLifecycleHooks.currentServer = MC.singleplayerServer;
        MC.singleplayerServer.getPlayerList().getPlayers().add(NetworkTest.player(true));
        List<AbstractWidget> widgets = open();
        // The default strength of 1.0 is shown with two decimals.
        assertEquals("Strength: 1.00", widgets.get(0).getMessage().getString());
        ((Button) widgets.get(2)).onPress();
        // One press turns the default enabled state off, and the label turns red.
        assertEquals("Disabled", widgets.get(2).getMessage().getString());
        assertEquals(ChatFormatting.RED, widgets.get(2).getMessage().style);
        ((MultiLineEditBox) widgets.get(3)).setValue("minecraft:cow, minecraft:pig\nminecraft:spider/50\n");
        ((Button) widgets.get(4)).onPress();
        // After Done the parent screen is current again.
        assertSame(parent, MC.screen);
        assertFalse(Config.locked);
        // Reloading from disk shows Done wrote the file: the comma line and the newline line both
        // split into single ids, the trailing newline adds no entry, and the /50 suffix is kept as
        // written.
        Config.load();
        assertFalse(Config.enabled);
        assertEquals(List.of("minecraft:cow", "minecraft:pig", "minecraft:spider/50"), Config.mobIds());
    }

    @Test
    void lockedScreenSavesNothingUntilTheLockLifts() throws Exception {
        // The file written when the mod loaded, kept to prove that Done writes nothing while
        // locked.
        String local = Files.readString(FILE);
        // Remote values lock the screen, as in a modded login.
        Config.applyRemote(false, 0.3f, 0.6f, List.of("minecraft:cow"));
        List<AbstractWidget> widgets = open();
        for (AbstractWidget widget : widgets) {
            // Only Done, at index 4, stays active, so the player can still leave.
            assertEquals(widget == widgets.get(4), widget.active);
            assertEquals("chamelemobs.config.locked.tooltip", widget.getTooltip().message().key);
        }
        ((Button) widgets.get(4)).onPress();
        assertEquals(local, Files.readString(FILE));
        // Opened again so that MC.screen is the config screen that is ticked below; the widgets
        // are expected active only after the logout and that tick.
        widgets = open();
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        MC.screen.tick();
        for (AbstractWidget widget : widgets)
            assertTrue(widget.active);
    }
}
