// Stand-in for Minecraft's fluid-around-the-camera kinds.
package net.minecraft.world.level.material;

public enum FogType {
    NONE, WATER
}
