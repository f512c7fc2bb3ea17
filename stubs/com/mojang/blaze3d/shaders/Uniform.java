// Stand-in for Minecraft's shader uniform: keeps the value it was last set to.
package com.mojang.blaze3d.shaders;

public class Uniform {
    public float value;

    public void set(float value) {
        this.value = value;
    }
}
