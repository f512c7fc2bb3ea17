// Stand-in for Minecraft's framebuffer: a size and the ids it was handed; no GL memory behind it.
package com.mojang.blaze3d.pipeline;

public abstract class RenderTarget {
    private static int nextId = 1;
    public int width;
    public int height;
    public final int frameBufferId = nextId++;
    private final int colorTextureId = nextId++;

    protected RenderTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getColorTextureId() {
        return colorTextureId;
    }

    public void setClearColor(float red, float green, float blue, float alpha) {
    }

    public void clear(boolean onOsx) {
    }

    public void resize(int width, int height, boolean onOsx) {
        this.width = width;
        this.height = height;
    }

    public void bindWrite(boolean setViewport) {
    }
}
