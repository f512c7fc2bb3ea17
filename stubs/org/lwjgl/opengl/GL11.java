// Stand-in for LWJGL's OpenGL 1.1 entry points: no GL context here, so each call does nothing; the constants are the real ones.
package org.lwjgl.opengl;

public class GL11 {
    public static final int GL_LEQUAL = 0x0203, GL_DEPTH_TEST = 0x0B71, GL_NEAREST = 0x2600, GL_COLOR_BUFFER_BIT = 0x4000;

    public static void glColorMask(boolean red, boolean green, boolean blue, boolean alpha) {
    }

    public static void glDepthMask(boolean flag) {
    }

    public static void glEnable(int target) {
    }

    public static void glDepthFunc(int func) {
    }
}
