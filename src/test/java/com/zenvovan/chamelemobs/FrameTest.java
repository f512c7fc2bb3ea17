/*
 * Draws one frame through the level renderer and compares the render types it reports for each
 * pass. With default settings the cloaked zombie is drawn after particles, or after the level
 * under Fabulous graphics or an Iris shader pack, while the underwater skeleton stays in the
 * entity pass with the cloak type and the cow stays plain. Nothing is cloaked during a shadow
 * pass, while disabled, or while the cloak shader instance is null. The camera entity is left out
 * of the frame in first person.
 */
package com.zenvovan.chamelemobs;

import static org.junit.jupiter.api.Assertions.*;

import com.zenvovan.chamelemobs.client.CloakRenderType;
import com.zenvovan.chamelemobs.config.Config;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import net.irisshaders.iris.api.v0.IrisApi;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// A level with a listed zombie, a listed skeleton under water and an unlisted cow, drawn as the level renderer does.
class FrameTest extends LoadedMod {
    final Camera camera = MC.gameRenderer.getMainCamera();
    LivingEntity zombie;

    @BeforeEach
    void level() {
        // A fresh level and player for each test; the camera follows the player in first person,
        // so no listed mob is the camera entity unless a test sets it.
        MC.level = new ClientLevel();
        MC.player = new LocalPlayer();
        camera.entity = MC.player;
        camera.detached = false;
        for (String id : List.of("zombie", "skeleton", "cow"))
            MC.level.entities.add(new LivingEntity(new EntityType<>(ResourceLocation.parse(id))));
        zombie = (LivingEntity) MC.level.entities.get(0);
        // Being under water keeps the skeleton in the entity pass even when it is cloaked.
        MC.level.entities.get(1).underWater = true;
    }

    /**
     * The expected types are built from textures/entity/<mob>.png, and the comparison relies on
     * RenderType equality for the same texture.
     */
    static RenderType cloak(String mob) {
        return CloakRenderType.cloak(ResourceLocation.parse("textures/entity/" + mob + ".png"));
    }

    static RenderType plain(String mob) {
        return RenderType.entityCutoutNoCull(ResourceLocation.parse("textures/entity/" + mob + ".png"));
    }

    /**
     * The renderer returns pass names mapped to the types drawn in each, and AFTER_CUTOUT_BLOCKS
     * is expected empty in every case here.
     */
    static void assertFrame(List<RenderType> entities, List<RenderType> afterParticles, List<RenderType> afterLevel) {
        assertEquals(Map.of("AFTER_CUTOUT_BLOCKS", List.of(), "entities", entities, "AFTER_PARTICLES", afterParticles,
                "AFTER_LEVEL", afterLevel), new LevelRenderer().renderLevel(0.5f));
    }

    @Test
    void cloakedMobsAreDrawnWithTheCloakTypeAndLiveUniforms() {
        Config.strength = 0.4f;
        Config.brightness = 0.2f;
        assertFrame(List.of(cloak("skeleton"), plain("cow")), List.of(cloak("zombie")), List.of());
        // The uniforms carry the values Config held when the frame was drawn, not the ones it
        // loaded with.
        assertEquals(0.4f, CloakRenderType.get().getUniform("Strength").value);
        assertEquals(0.2f, CloakRenderType.get().getUniform("Brightness").value);
    }

    @Test
    void fabulousAndShaderPacksDrawCloaksAfterTheLevel() {
        MC.fabulousGraphics = true;
        assertFrame(List.of(cloak("skeleton"), plain("cow")), List.of(), List.of(cloak("zombie")));
        MC.fabulousGraphics = false;
        IrisApi.getInstance().shaderPackInUse = true;
        assertFrame(List.of(cloak("skeleton"), plain("cow")), List.of(), List.of(cloak("zombie")));
        // Still with a shader pack, a shadow pass draws every mob plain in the entity pass.
        IrisApi.getInstance().renderingShadowPass = true;
        assertFrame(List.of(plain("zombie"), plain("skeleton"), plain("cow")), List.of(), List.of());
    }

    @Test
    void nothingIsCloakedWhileDisabledOrBeforeTheShaderLoaded() throws Exception {
        Config.enabled = false;
        assertFrame(List.of(plain("zombie"), plain("skeleton"), plain("cow")), List.of(), List.of());
        Config.enabled = true;
        // Clearing the static instance field makes the shader look not yet loaded; it is restored
        // in finally because the field is shared with later tests.
        Field shader = CloakRenderType.class.getDeclaredField("instance");
        shader.setAccessible(true);
        Object loaded = shader.get(null);
        shader.set(null, null);
        try {
            assertFrame(List.of(plain("zombie"), plain("skeleton"), plain("cow")), List.of(), List.of());
        } finally {
            shader.set(null, loaded);
        }
    }

    @Test
    void theCameraEntityIsDrawnOnlyOutsideFirstPerson() {
        camera.entity = zombie;
        // In first person the zombie, now the camera entity, is drawn in no pass.
        assertFrame(List.of(cloak("skeleton"), plain("cow")), List.of(), List.of());
        camera.detached = true;
        assertFrame(List.of(cloak("skeleton"), plain("cow")), List.of(cloak("zombie")), List.of());
    }
}
