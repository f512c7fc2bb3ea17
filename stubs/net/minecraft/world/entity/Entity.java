// Stand-in for Minecraft's entity: type, UUID, position and rotation, set by the host.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;

public class Entity {
    private final EntityType<?> type;
    public UUID uuid = UUID.randomUUID();
    public boolean underWater;
    public double x, y, z, xOld, yOld, zOld;
    public float yRot, yRotO;

    public Entity(EntityType<?> type) {
        this.type = type;
    }

    public EntityType<?> getType() {
        return type;
    }

    public UUID getUUID() {
        return uuid;
    }

    public boolean isUnderWater() {
        return underWater;
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /**
     * Always false, as no entity here has passengers; Minecraft's searches its passengers.
     */
    public boolean hasIndirectPassenger(Entity passenger) {
        return false;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getYRot() {
        return yRot;
    }
}
