/*
 * Base of every test class here. It resets the shared statics of Config, the Iris stub and the
 * client, deletes the settings file, and only then loads the mod. The constructor's Config.load
 * therefore starts with no file, which lets tests read the freshly written defaults from FILE.
 */
package com.zenvovan.chamelemobs;

import com.zenvovan.chamelemobs.config.Config;

import java.nio.file.Files;
import java.nio.file.Path;

import net.irisshaders.iris.api.v0.IrisApi;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.junit.jupiter.api.BeforeEach;

// Each test starts from the mod loaded as a client, with no settings file, no server and no shader pack.
abstract class LoadedMod {
    static final Path FILE = FMLPaths.CONFIGDIR.get().resolve("chamelemobs.json");
    static final Minecraft MC = Minecraft.getInstance();
    ModContainer mod;

    @BeforeEach
    void loadMod() throws Exception {
        // Drops remote values a previous test applied, since Config is static and shared.
        Config.clearRemote();
        Files.deleteIfExists(FILE);
        IrisApi.getInstance().shaderPackInUse = false;
        IrisApi.getInstance().renderingShadowPass = false;
        MC.fabulousGraphics = false;
        MC.singleplayerServer = null;
        ServerLifecycleHooks.currentServer = null;
        // Loaded last, so the mod starts from the state reset above.
        mod = ModLoader.load(Dist.CLIENT);
    }
}
