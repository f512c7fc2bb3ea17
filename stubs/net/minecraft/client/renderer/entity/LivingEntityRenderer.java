// Stand-in for Minecraft's living entity renderer: posts RenderLivingEvent.Pre, then, unless it was cancelled, takes
// the buffer of its model's render type for the entity's texture.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.client.event.RenderLivingEvent;
import net.neoforged.neoforge.common.NeoForge;

public class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> {
    private final M model;

    public LivingEntityRenderer(M model) {
        this.model = model;
    }

    public M getModel() {
        return model;
    }

    /**
     * Built from the type id, e.g. minecraft:cow gives minecraft:textures/entity/cow.png; abstract
     * in Minecraft.
     */
    public ResourceLocation getTextureLocation(T entity) {
        ResourceLocation id = EntityType.getKey(entity.getType());
        return ResourceLocation.fromNamespaceAndPath(id.namespace(), "textures/entity/" + id.path() + ".png");
    }

    /**
     * Skips animation, layers, vertices and RenderLivingEvent.Post, unlike Minecraft.
     */
    public void render(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light) {
        if (NeoForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(entity, this, partialTick, poseStack, buffers, light))
                .isCanceled())
            return;
        buffers.getBuffer(model.renderType(getTextureLocation(entity)));
    }
}
