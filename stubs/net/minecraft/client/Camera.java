// Stand-in for Minecraft's camera: where it is, whom it follows and what fluid it is in, set by the host.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.material.FogType;
import net.minecraft.world.phys.Vec3;

public class Camera {
    public Vec3 position = new Vec3(0, 0, 0);
    public Entity entity;
    public boolean detached;
    public float xRot, yRot;
    public FogType fluid = FogType.NONE;

    public Vec3 getPosition() {
        return position;
    }

    public Entity getEntity() {
        return entity;
    }

    public boolean isDetached() {
        return detached;
    }

    public float getXRot() {
        return xRot;
    }

    public float getYRot() {
        return yRot;
    }

    public FogType getFluidInCamera() {
        return fluid;
    }
}
