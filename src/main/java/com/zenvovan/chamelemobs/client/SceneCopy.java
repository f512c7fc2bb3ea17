/*
 * Holds an off-screen color target that is created lazily and resized to match the main render
 * target, and fills it by blitting the main target's color. Callers use ready() or
 * getColorTextureId() for the result, which stays absent until a capture passes the config and
 * size checks. cloaksAfterWater cloaks an entity only when config allows it, a cloak render type
 * exists, and neither entity nor camera is in water.
 */
package com.zenvovan.chamelemobs.client;

import com.zenvovan.chamelemobs.config.Config;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.pipeline.TextureTarget;
import com.mojang.blaze3d.platform.GlStateManager;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.material.FogType;

import org.lwjgl.opengl.GL30;

// Keeps a copy of the main target's color for the cloak shader to sample.
public class SceneCopy {

    // True while the after-water pass is rendering
    public static boolean afterWater;

    /**
     * Null until the first successful capture, then kept at the main target's size.
     */
    private static RenderTarget copy;

    public static boolean cloaksAfterWater(Entity entity) {
        return Config.shouldCloak(entity)
            && CloakRenderType.get() != null
            && !entity.isUnderWater()
            && Minecraft.getInstance().gameRenderer.getMainCamera().getFluidInCamera() != FogType.WATER;
    }

    // Copies the color the level has rendered so far into the scene copy.
    public static void capture() {
        if (!Config.enabled || Config.strength <= 0f) {
            return;
        }

        Minecraft mc = Minecraft.getInstance();
        RenderTarget main = mc.getMainRenderTarget();

        // Skips zero-sized targets, so no zero-sized copy is ever allocated.
        if (main.width <= 0 || main.height <= 0) {
            return;
        }

        ensure(main.width, main.height);

        if (copy == null) {
            return;
        }

        GlStateManager._glBindFramebuffer(GL30.GL_READ_FRAMEBUFFER, main.frameBufferId);
        GlStateManager._glBindFramebuffer(GL30.GL_DRAW_FRAMEBUFFER, copy.frameBufferId);
        // After ensure the sizes match, so this is a 1:1 color-only copy with no depth.
        GL30.glBlitFramebuffer(0, 0, main.width, main.height,
                0, 0, copy.width, copy.height,
                GL30.GL_COLOR_BUFFER_BIT, GL30.GL_NEAREST);

        // Rebinds main for both reading and drawing so later rendering doesn't land in the copy.
        GlStateManager._glBindFramebuffer(GL30.GL_FRAMEBUFFER, main.frameBufferId);
    }

    public static int getColorTextureId() {
        // 0 signals that no texture exists yet.
        return copy == null ? 0 : copy.getColorTextureId();
    }

    public static boolean ready() {
        return copy != null;
    }

    private static void ensure(int w, int h) {
        if (copy == null) {
            // false requests a color-only target without a depth buffer.
            copy = new TextureTarget(w, h, false, Minecraft.ON_OSX);
            copy.setClearColor(0, 0, 0, 0);
            copy.clear(Minecraft.ON_OSX);
        } else if (copy.width != w || copy.height != h) {
            copy.resize(w, h, Minecraft.ON_OSX);
        }
    }
}
