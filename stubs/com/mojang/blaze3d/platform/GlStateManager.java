// Stand-in for Minecraft's GL state wrapper: no GL context here, so binding does nothing.
package com.mojang.blaze3d.platform;

public class GlStateManager {
    public static void _glBindFramebuffer(int target, int framebuffer) {
    }
}
