// Stand-in for Minecraft's RenderSystem: no GL context here, so state changes do nothing.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    public static void colorMask(boolean red, boolean green, boolean blue, boolean alpha) {
    }

    public static void enableDepthTest() {
    }

    public static void depthMask(boolean flag) {
    }

    public static void disableBlend() {
    }

    public static void setShaderTexture(int sampler, int textureId) {
    }
}
