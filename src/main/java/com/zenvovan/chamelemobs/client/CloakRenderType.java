/*
 * Builds the render type that draws a mob's body with the cloak shader over a copy of the scene.
 * The shader loads on the mod bus at RegisterShadersEvent into instance, which get returns and
 * which stays null until then. cloak memoizes one type per entity texture. Each type binds that
 * texture, puts SceneCopy's color texture on sampler 3 and sets the Strength and Brightness
 * uniforms from Config at draw setup, then unbinds sampler 3 on clear.
 */
package com.zenvovan.chamelemobs.client;

import com.zenvovan.chamelemobs.config.Config;
import com.mojang.blaze3d.shaders.Uniform;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.io.IOException;
import java.util.function.Function;

import net.minecraft.Util;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterShadersEvent;

@EventBusSubscriber(modid = "chamelemobs", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CloakRenderType extends RenderType {

    /**
     * Required by RenderType; no instance is made here, and the types come from the inherited
     * static create.
     */
    private CloakRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setupState, clearState);
    }

    private static ShaderInstance instance;

    /**
     * The supplier calls get at each draw, so a shader loaded after class setup is still used.
     */
    private static final ShaderStateShard CLOAK_SHADER = new ShaderStateShard(CloakRenderType::get);

    private static final RenderStateShard.TexturingStateShard SCENE_BIND = new RenderStateShard.TexturingStateShard(
            "chamelemobs_scene",
            () -> {
                // Uniforms are read from Config on every setup, so a strength or brightness change
                // shows on the next draw; a missing uniform is skipped.
                RenderSystem.setShaderTexture(3, SceneCopy.getColorTextureId());
                ShaderInstance shader = get();
                if (shader == null) {
                    return;
                }
                Uniform strength = shader.getUniform("Strength");
                if (strength != null) {
                    strength.set(Config.strength);
                }
                Uniform brightness = shader.getUniform("Brightness");
                if (brightness != null) {
                    brightness.set(Config.brightness);
                }
            },
            () -> RenderSystem.setShaderTexture(3, 0));

    // One cloak render type per entity texture; the scene copy is bound to
    // sampler 3 alongside it.
    private static final Function<ResourceLocation, RenderType> CLOAK = Util.memoize(
            (resourceLocation) -> create("chamelemobs_cloak", DefaultVertexFormat.NEW_ENTITY,
                    VertexFormat.Mode.QUADS, 256, true, false, RenderType.CompositeState.builder()
                            .setShaderState(CLOAK_SHADER)
                            .setTextureState(new RenderStateShard.TextureStateShard(resourceLocation, false, false))
                            .setTexturingState(SCENE_BIND)
                            .setTransparencyState(NO_TRANSPARENCY)
                            .setCullState(NO_CULL)
                            .setLightmapState(LIGHTMAP)
                            .setOverlayState(OVERLAY)
                            .createCompositeState(true)));

    @SubscribeEvent
    public static void register(RegisterShadersEvent event) throws IOException {
        // The callback stores the loaded shader; an unreadable shader resource throws IOException
        // out of the handler.
        event.registerShader(new ShaderInstance(event.getResourceProvider(),
                ResourceLocation.fromNamespaceAndPath("chamelemobs", "rendertype_cloak"), DefaultVertexFormat.NEW_ENTITY),
                loaded -> instance = loaded);
    }

    public static ShaderInstance get() {
        return instance;
    }

    public static RenderType cloak(ResourceLocation texture) {
        return CLOAK.apply(texture);
    }
}
