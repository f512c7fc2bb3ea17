// Stand-in for Minecraft's level renderer: one frame in its stage order (AFTER_CUTOUT_BLOCKS, the entity pass,
// AFTER_PARTICLES, AFTER_LEVEL), giving the render types drawn in each pass. Every section is compiled.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;

public class LevelRenderer {
    /**
     * Always true here, unlike Minecraft, which reports whether that section's mesh has been
     * built.
     */
    public boolean isSectionCompiled(BlockPos pos) {
        return true;
    }

    /**
     * Unlike Minecraft's renderLevel, which returns nothing, this posts only three stages, renders
     * entities without culling and returns the render types each pass drew.
     */
    public Map<String, List<RenderType>> renderLevel(float partialTick) {
        Minecraft mc = Minecraft.getInstance();
        Camera camera = mc.gameRenderer.getMainCamera();
        Vec3 cam = camera.getPosition();
        PoseStack pose = new PoseStack();
        MultiBufferSource.BufferSource buffers = mc.renderBuffers().bufferSource();
        Map<String, List<RenderType>> passes = new LinkedHashMap<>();
        for (String pass : List.of("AFTER_CUTOUT_BLOCKS", "entities", "AFTER_PARTICLES", "AFTER_LEVEL")) {
            if (pass.equals("entities")) {
                for (Entity entity : mc.level.entitiesForRendering())
                    if (entity != camera.getEntity() || camera.isDetached())
                        mc.getEntityRenderDispatcher().render(entity, entity.getX() - cam.x, entity.getY() - cam.y,
                                entity.getZ() - cam.z, entity.getYRot(), partialTick, pose, buffers, 0xF000F0);
            } else {
                NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.valueOf(pass), this, pose,
                        runsNormally -> partialTick, camera, new Frustum()));
            }
            buffers.endBatch();
            passes.put(pass, new ArrayList<>(buffers.drawn));
            buffers.drawn.clear();
        }
        return passes;
    }
}
