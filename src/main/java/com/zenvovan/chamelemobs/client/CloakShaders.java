package com.zenvovan.chamelemobs.client;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;

import java.io.IOException;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "chamelemobs", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CloakShaders {
    /**
     * Null until the registration callback below stores the loaded shader; each later shader
     * registration replaces it.
     */
    private static ShaderInstance instance;
    @SubscribeEvent
    public static void register(RegisterShadersEvent e) throws IOException {
        e.registerShader(new ShaderInstance(e.getResourceProvider(), new ResourceLocation("chamelemobs", "rendertype_cloak"), DefaultVertexFormat.f_85812_), sh -> instance = sh);
    }

    /**
     * Returns null before shaders have loaded, so callers must check.
     */
    public static ShaderInstance get() {
        return instance;
    }
}
