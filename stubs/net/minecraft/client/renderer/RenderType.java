// Stand-in for Minecraft's render type: a named set of render states whose setup and clear run when its batch is drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.Util;
import net.minecraft.resources.ResourceLocation;

public class RenderType extends RenderStateShard {
    private static final Function<ResourceLocation, RenderType> ENTITY_CUTOUT_NO_CULL = Util.memoize(texture -> create(
            "entity_cutout_no_cull", DefaultVertexFormat.NEW_ENTITY, VertexFormat.Mode.QUADS, 1536, true, false,
            CompositeState.builder().setTextureState(new TextureStateShard(texture, false, false)).createCompositeState(true)));

    /**
     * Drops the format, mode, buffer size and both flags, which Minecraft's keeps.
     */
    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling,
            boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, setupState, clearState);
    }

    public static RenderType entityCutoutNoCull(ResourceLocation texture) {
        return ENTITY_CUTOUT_NO_CULL.apply(texture);
    }

    // Shown as its name and texture, e.g. "entity_cutout_no_cull(minecraft:textures/entity/cow.png)".
    public static RenderType create(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
            boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        // Names the type after its first texture shard, unlike Minecraft, which keeps the plain
        // name.
        String shown = name + state.states.stream().filter(TextureStateShard.class::isInstance).map(s -> "(" + s + ")")
                .findFirst().orElse("");
        return new RenderType(shown, format, mode, bufferSize, affectsCrumbling, sortOnUpload,
                () -> state.states.forEach(RenderStateShard::setupRenderState),
                () -> state.states.forEach(RenderStateShard::clearRenderState));
    }

    public static class CompositeState {
        private final List<RenderStateShard> states;

        private CompositeState(List<RenderStateShard> states) {
            this.states = states;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            private final List<RenderStateShard> states = new ArrayList<>();

            /**
             * Appends, so a kind set twice keeps both; Minecraft's keeps one shard per kind, the
             * later one.
             */
            private Builder add(RenderStateShard state) {
                states.add(state);
                return this;
            }

            public Builder setShaderState(RenderStateShard state) {
                return add(state);
            }

            public Builder setTextureState(RenderStateShard state) {
                return add(state);
            }

            public Builder setTexturingState(RenderStateShard state) {
                return add(state);
            }

            public Builder setTransparencyState(RenderStateShard state) {
                return add(state);
            }

            public Builder setCullState(RenderStateShard state) {
                return add(state);
            }

            public Builder setLightmapState(RenderStateShard state) {
                return add(state);
            }

            public Builder setOverlayState(RenderStateShard state) {
                return add(state);
            }

            /**
             * Ignores outline; unset kinds get no defaults.
             */
            public CompositeState createCompositeState(boolean outline) {
                return new CompositeState(states);
            }
        }
    }
}
