/*
 * Loads the cloak entity shader on the client when NeoForge fires shader registration on the mod
 * bus, then keeps the loaded instance in a static field for renderers to read through get.
 */
package com.zenvovan.chamelemobs.client;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;

import java.io.IOException;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterShadersEvent;

@EventBusSubscriber(modid = "chamelemobs", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CloakShaders {
    /**
     * Stays null until the registerShader callback runs, so get can return null before that.
     */
    private static ShaderInstance instance;
    @SubscribeEvent
    public static void register(RegisterShadersEvent e) throws IOException {
        // NEW_ENTITY makes the shader take entity-style vertex data.
        e.registerShader(new ShaderInstance(e.getResourceProvider(), ResourceLocation.fromNamespaceAndPath("chamelemobs", "rendertype_cloak"), DefaultVertexFormat.NEW_ENTITY), sh -> instance = sh);
    }

    public static ShaderInstance get() {
        return instance;
    }
}
