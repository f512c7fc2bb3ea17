/*
 * Probes the Iris API once at class load by reflection and keeps each Method null if it cannot be
 * found. active and shadowPass both go through invoke, which answers false for a missing method, a
 * thrown error or any result other than Boolean.TRUE.
 */
package com.zenvovan.chamelemobs.client;

import java.lang.reflect.Method;

/**
 * Iris bridge: everything is looked up reflectively, so the mod runs
 * unchanged without Iris.
 */
public class ShaderPacks {
    private static final Object API;
    private static final Method IN_USE;
    private static final Method SHADOW;

    static {
        Object api = null;
        Method inUse = null;
        Method shadow = null;
        try {
            Class<?> type = Class.forName("net.irisshaders.iris.api.v0.IrisApi");
            api = type.getMethod("getInstance").invoke(null);
            inUse = type.getMethod("isShaderPackInUse");
            // This lookup has its own try, so a missing shadow probe still leaves active working.
            try {
                shadow = type.getMethod("isRenderingShadowPass");
            } catch (Throwable ignored) {
                // No shadow-pass probe available.
            }
        } catch (Throwable ignored) {
            // Iris is not installed.
        }
        API = api;
        IN_USE = inUse;
        SHADOW = shadow;
    }

    public static boolean active() {
        return invoke(IN_USE);
    }

    public static boolean shadowPass() {
        return invoke(SHADOW);
    }

    private static boolean invoke(Method method) {
        if (method == null) {
            return false;
        }
        try {
            return Boolean.TRUE.equals(method.invoke(API));
        } catch (Throwable ignored) {
            return false;
        }
    }
}
