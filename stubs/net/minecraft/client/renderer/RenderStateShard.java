// Stand-in for Minecraft's render state pieces: each has a setup and a clear action.
package net.minecraft.client.renderer;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class RenderStateShard {
    /**
     * These are no-ops here; Minecraft's set GL state.
     */
    protected static final RenderStateShard NO_TRANSPARENCY = new RenderStateShard("no_transparency", () -> {}, () -> {});
    protected static final RenderStateShard NO_CULL = new RenderStateShard("no_cull", () -> {}, () -> {});
    protected static final RenderStateShard LIGHTMAP = new RenderStateShard("lightmap", () -> {}, () -> {});
    protected static final RenderStateShard OVERLAY = new RenderStateShard("overlay", () -> {}, () -> {});
    protected final String name;
    private final Runnable setupState;
    private final Runnable clearState;

    public RenderStateShard(String name, Runnable setupState, Runnable clearState) {
        this.name = name;
        this.setupState = setupState;
        this.clearState = clearState;
    }

    public void setupRenderState() {
        setupState.run();
    }

    public void clearRenderState() {
        clearState.run();
    }

    @Override
    public String toString() {
        return name;
    }

    public static class ShaderStateShard extends RenderStateShard {
        /**
         * Ignores the supplier; Minecraft's sets that shader on setup.
         */
        public ShaderStateShard(Supplier<ShaderInstance> shader) {
            super("shader", () -> {}, () -> {});
        }
    }

    public static class TexturingStateShard extends RenderStateShard {
        public TexturingStateShard(String name, Runnable setupState, Runnable clearState) {
            super(name, setupState, clearState);
        }
    }

    public static class TextureStateShard extends RenderStateShard {
        /**
         * Binds nothing and ignores blur and mipmap, unlike Minecraft's.
         */
        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
            super(texture.toString(), () -> {}, () -> {});
        }
    }
}
