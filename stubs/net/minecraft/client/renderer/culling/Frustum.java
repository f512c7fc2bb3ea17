// Stand-in for Minecraft's view frustum: everything is in view here.
package net.minecraft.client.renderer.culling;

public class Frustum {
}
