/*
 * Checks what loading the mod leaves in place: a settings file listing the default creeper, a
 * config screen factory that builds a ConfigScreen, both cloak shader holders set, and the
 * chamelemobs:main payload channel at version "2" and optional.
 */
package com.zenvovan.chamelemobs;

import static org.junit.jupiter.api.Assertions.*;

import com.zenvovan.chamelemobs.client.CloakRenderType;
import com.zenvovan.chamelemobs.client.CloakShaders;
import com.zenvovan.chamelemobs.config.ConfigScreen;

import java.nio.file.Files;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

class StartTest extends LoadedMod {
    @Test
    void loadingTheModWritesSettingsAndRegistersScreenShaderAndChannel() throws Exception {
        // LoadedMod deleted the file before loading, so this content was written during load.
        assertTrue(Files.readString(FILE).contains("\"minecraft:creeper\""));
        Screen parent = new Screen(Component.empty()) {
        };
        assertInstanceOf(ConfigScreen.class,
                mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, parent));
        assertNotNull(CloakRenderType.get());
        assertNotNull(CloakShaders.get());
        PayloadRegistrar.Channel<?> channel = PayloadRegistrar.CHANNELS.get(ResourceLocation.parse("chamelemobs:main"));
        assertEquals("2", channel.version());
        // Optional, so a player without the mod can still connect, as NetworkTest's unmodded login
        // relies on.
        assertTrue(channel.optional());
    }
}
