// Stand-in for Minecraft's level on the client: the entities the host put in it, build height -64..319.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;

public class ClientLevel {
    public final List<Entity> entities = new ArrayList<>();

    public Iterable<Entity> entitiesForRendering() {
        return entities;
    }

    public boolean isOutsideBuildHeight(int y) {
        return y < -64 || y >= 320;
    }
}
