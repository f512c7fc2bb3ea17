// Stand-in for Minecraft's buffers by render type. BufferSource records: it keeps the types handed out since its
// last endBatch, and endBatch runs each one's setup and clear state and moves it to drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    class BufferSource implements MultiBufferSource {
        private final List<RenderType> batch = new ArrayList<>();
        public final List<RenderType> drawn = new ArrayList<>();

        public VertexConsumer getBuffer(RenderType type) {
            batch.add(type);
            return new VertexConsumer() {
            };
        }

        public void endLastBatch() {
        }

        public void endBatch() {
            for (RenderType type : batch) {
                type.setupRenderState();
                type.clearRenderState();
            }
            drawn.addAll(batch);
            batch.clear();
        }
    }
}
