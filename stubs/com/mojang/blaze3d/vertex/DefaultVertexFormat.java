// Stand-in for Minecraft's vertex formats: the entity format the mod's shader takes.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat NEW_ENTITY = new VertexFormat();
}
