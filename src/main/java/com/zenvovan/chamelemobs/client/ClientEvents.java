/*
 * Hooks the client render and network events that draw chosen mobs with the cloak shader.
 * onRenderLiving cancels the normal draw of each mob Config.shouldCloak picks and redraws it
 * through the same renderer, using the cloak type for its body. Mobs that SceneCopy sends to the
 * later pass are skipped there and drawn instead by drawAfterWater, which onStage calls at
 * AFTER_LEVEL or AFTER_PARTICLES. SceneCopy.afterWater tells onRenderLiving which pass is running,
 * and the cloaking flag keeps the redraw from recursing. Server settings replace the local ones on
 * join and are dropped on logout.
 */
package com.zenvovan.chamelemobs.client;

import com.zenvovan.chamelemobs.config.Config;
import com.zenvovan.chamelemobs.config.ConfigScreen;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.RenderLivingEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.lwjgl.opengl.GL11;

@EventBusSubscriber(modid = "chamelemobs", value = Dist.CLIENT)
public class ClientEvents {
    // True while a cloaked mob is drawn again with the cloak type, so that nested render is not taken again.
    private static boolean cloaking;

    /**
     * Lets the mod's config button open a ConfigScreen whose back target is the screen it was
     * opened from.
     */
    public static void init() {
        ModLoadingContext.get().registerExtensionPoint(
                IConfigScreenFactory.class,
                () -> (container, parent) -> new ConfigScreen(parent));
    }

    public static void applyServerConfig(boolean enabled, float strength, float brightness, List<String> mobs) {
        // The integrated server's host keeps using its local settings.
        if (Minecraft.getInstance().hasSingleplayerServer()) {
            return;
        }
        Config.applyRemote(enabled, strength, brightness, mobs);
    }

    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        Config.clearRemote();
    }

    /**
     * A picked mob is not drawn as usual. In the main pass one that renderCloaked draws later is left out; otherwise it is
     * drawn again through the same renderer, its body (the model's type for its texture) with the cloak type.
     */
    @SubscribeEvent
    public static <T extends LivingEntity, M extends EntityModel<T>> void onRenderLiving(RenderLivingEvent.Pre<T, M> event) {
        T entity = event.getEntity();
        // A nested call (cloaking set) draws normally; with no cloak shader loaded, or when Config
        // does not pick the mob, it renders as usual.
        if (cloaking || CloakRenderType.get() == null || !Config.shouldCloak(entity)) {
            return;
        }
        event.setCanceled(true);
        // In the main pass afterWater is false, so a mob meant for the later pass is cancelled and
        // left undrawn here; renderCloaked sets afterWater true so the same check lets it through.
        if (!SceneCopy.afterWater && SceneCopy.cloaksAfterWater(entity)) {
            return;
        }
        LivingEntityRenderer<T, M> renderer = event.getRenderer();
        ResourceLocation texture = renderer.getTextureLocation(entity);
        // Only a buffer request for this exact RenderType object, compared by identity, is swapped
        // for the cloak type; other types requested during the render, such as by layers, pass
        // through unchanged.
        RenderType body = renderer.getModel().renderType(texture);
        MultiBufferSource buffers = event.getMultiBufferSource();
        float partialTick = event.getPartialTick();
        // renderer.render fires this event again; the flag makes that nested call return early,
        // and the finally clears it even if rendering throws, else every later mob would skip
        // cloaking.
        cloaking = true;
        try {
            // Yaw is interpolated by partial tick, e.g. yRotO 10, yRot 20 and partialTick 0.5 give
            // 15.
            renderer.render(entity, Mth.lerp(partialTick, entity.yRotO, entity.getYRot()), partialTick, event.getPoseStack(),
                    type -> buffers.getBuffer(type == body ? CloakRenderType.cloak(texture) : type), event.getPackedLight());
        } finally {
            cloaking = false;
        }
    }

    @SubscribeEvent
    public static void onStage(RenderLevelStageEvent event) {
        // Each frame starts here: afterWater is cleared and, without a shader pack, the scene is
        // copied for the main pass; nothing else is done at this stage.
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_CUTOUT_BLOCKS) {
            SceneCopy.afterWater = false;
            if (!ShaderPacks.active()) {
                SceneCopy.capture();
            }
            return;
        }

        if (ShaderPacks.active()) {
            // With a shader pack the cloaks are drawn once the level is finished.
            if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_LEVEL) {
                drawAfterWater(event, true);
            }
            return;
        }

        // With shader transparency (Fabulous graphics) the cloaks wait for AFTER_LEVEL and a
        // rebuilt pose; otherwise they go at AFTER_PARTICLES with the event's own pose stack.
        if (Minecraft.useShaderTransparency()) {
            if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_LEVEL) {
                drawAfterWater(event, true);
            }
        } else if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_PARTICLES) {
            drawAfterWater(event, false);
        }
    }

    private static void drawAfterWater(RenderLevelStageEvent event, boolean rebuildPose) {
        if (!Config.enabled || Config.strength <= 0 || CloakRenderType.get() == null) {
            return;
        }
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || mc.player == null) {
            return;
        }
        // Scanning first avoids the GL state changes and the scene copy when no entity needs the
        // later pass.
        boolean any = false;
        for (Entity entity : mc.level.entitiesForRendering()) {
            if (SceneCopy.cloaksAfterWater(entity)) {
                any = true;
                break;
            }
        }
        if (!any) {
            return;
        }

        if (ShaderPacks.active()) {
            // Restore color/depth writes and depth testing left changed by the shader pack.
            GL11.glColorMask(true, true, true, true);
            GL11.glDepthMask(true);
            GL11.glEnable(GL11.GL_DEPTH_TEST);
            GL11.glDepthFunc(GL11.GL_LEQUAL);
            RenderSystem.colorMask(true, true, true, true);
        }
        // Draws go to the main render target with depth test and depth writes on and blending off,
        // whatever the earlier stage left.
        mc.getMainRenderTarget().bindWrite(false);
        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();

        // Take a fresh copy of the scene the cloaks are drawn over.
        SceneCopy.capture();
        // If the copy is not ready nothing is drawn and afterWater stays false.
        if (!SceneCopy.ready()) {
            return;
        }

        PoseStack pose = event.getPoseStack();
        if (rebuildPose) {
            // Rebuild the view rotation from the camera.
            Camera camera = event.getCamera();
            // The replacement stack holds only the camera pitch, then yaw plus 180, with no other
            // transforms from the event.
            pose = new PoseStack();
            pose.mulPose(Axis.XP.rotationDegrees(camera.getXRot()));
            pose.mulPose(Axis.YP.rotationDegrees(camera.getYRot() + 180.0f));
        }

        // Setting the flag lets onRenderLiving redraw these entities instead of skipping them; the
        // finally clears it so the next frame's main pass skips them again.
        SceneCopy.afterWater = true;
        try {
            renderCloaked(mc, event, pose);
        } finally {
            SceneCopy.afterWater = false;
        }
    }

    // Draws the cloaked entities again, applying the same visibility checks
    // as the level renderer, then flushes the buffers.
    private static void renderCloaked(Minecraft mc, RenderLevelStageEvent event, PoseStack pose) {
        Camera camera = event.getCamera();
        Vec3 cam = camera.getPosition();
        float partialTick = event.getPartialTick().getGameTimeDeltaPartialTick(false);
        Frustum frustum = event.getFrustum();
        EntityRenderDispatcher dispatcher = mc.getEntityRenderDispatcher();
        MultiBufferSource.BufferSource buffers = mc.renderBuffers().bufferSource();

        for (Entity entity : mc.level.entitiesForRendering()) {
            // && binds tighter than ||: an entity is skipped when it is not picked for this pass,
            // or when it is outside the frustum and is not carrying the player as an indirect
            // passenger.
            if (!SceneCopy.cloaksAfterWater(entity)
                    || !dispatcher.shouldRender(entity, frustum, cam.x, cam.y, cam.z)
                            && !entity.hasIndirectPassenger(mc.player)) {
                continue;
            }
            BlockPos pos = entity.blockPosition();
            // An entity is drawn only if its section is compiled or it is outside build height, it
            // is not the camera's own entity in first person unless that entity is sleeping, and
            // it is not a local player other than the camera entity.
            if ((mc.level.isOutsideBuildHeight(pos.getY()) || event.getLevelRenderer().isSectionCompiled(pos))
                    && (entity != camera.getEntity() || camera.isDetached()
                            || camera.getEntity() instanceof LivingEntity living && living.isSleeping())
                    && !(entity instanceof LocalPlayer && camera.getEntity() != entity)) {
                // Positions are interpolated and made relative to the camera, e.g. xOld 10, x 12,
                // partialTick 0.25 and cam.x 5 give 5.5.
                double x = Mth.lerp(partialTick, entity.xOld, entity.getX());
                double y = Mth.lerp(partialTick, entity.yOld, entity.getY());
                double z = Mth.lerp(partialTick, entity.zOld, entity.getZ());
                float yRot = Mth.lerp(partialTick, entity.yRotO, entity.getYRot());
                dispatcher.render(entity, x - cam.x, y - cam.y, z - cam.z, yRot, partialTick, pose, buffers,
                        dispatcher.getPackedLightCoords(entity, partialTick));
            }
        }
        // Flushing here submits the batched cloak geometry now, over the scene copy just taken,
        // instead of leaving it for a later batch end.
        buffers.endLastBatch();
        buffers.endBatch();
    }
}
