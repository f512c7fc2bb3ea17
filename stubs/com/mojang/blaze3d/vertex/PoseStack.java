// Stand-in for Minecraft's pose stack: nothing is drawn here, so rotations are dropped.
package com.mojang.blaze3d.vertex;

import org.joml.Quaternionf;

public class PoseStack {
    public void mulPose(Quaternionf rotation) {
    }
}
