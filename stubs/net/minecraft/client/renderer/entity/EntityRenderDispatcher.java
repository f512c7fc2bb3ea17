// Stand-in for Minecraft's entity render dispatcher: every living entity goes to one plain living renderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class EntityRenderDispatcher {
    private final LivingEntityRenderer<LivingEntity, EntityModel<LivingEntity>> livingRenderer = new LivingEntityRenderer<>(
            new EntityModel<>(RenderType::entityCutoutNoCull));

    /**
     * Always true, unlike Minecraft, which culls by frustum and distance.
     */
    public boolean shouldRender(Entity entity, Frustum frustum, double camX, double camY, double camZ) {
        return true;
    }

    /**
     * Fixed brightness; Minecraft reads the level's light.
     */
    public int getPackedLightCoords(Entity entity, float partialTick) {
        return 0xF000F0;
    }

    public void render(Entity entity, double x, double y, double z, float yRot, float partialTick, PoseStack poseStack,
            MultiBufferSource buffers, int light) {
        if (entity instanceof LivingEntity living)
            livingRenderer.render(living, yRot, partialTick, poseStack, buffers, light);
    }
}
