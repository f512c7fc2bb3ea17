// Stand-in for Minecraft's entity types: each is known by its registry id.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = new EntityType<>(ResourceLocation.parse("player"));
    private final ResourceLocation key;

    public EntityType(ResourceLocation key) {
        this.key = key;
    }

    public static ResourceLocation getKey(EntityType<?> type) {
        return type.key;
    }
}
