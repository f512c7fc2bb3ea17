// Stand-in for Minecraft's client: level, player, screen, graphics mode and hosted server, set by the host.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.pipeline.TextureTarget;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.server.IntegratedServer;

public class Minecraft {
    public static final boolean ON_OSX = false;
    private static final Minecraft INSTANCE = new Minecraft();
    public ClientLevel level;
    public LocalPlayer player;
    public Screen screen;
    public IntegratedServer singleplayerServer;
    public boolean fabulousGraphics;
    public final GameRenderer gameRenderer = new GameRenderer();
    private final RenderTarget mainRenderTarget = new TextureTarget(854, 480, true, ON_OSX);
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final RenderBuffers renderBuffers = new RenderBuffers();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /**
     * Here a plain flag, where the real client derives it from the Fabulous graphics setting.
     */
    public static boolean useShaderTransparency() {
        return INSTANCE.fabulousGraphics;
    }

    /**
     * Initialised at a fixed 427 by 240, where the real client uses the scaled window size and
     * calls removed on the old screen.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null)
            screen.init(this, 427, 240);
    }

    public IntegratedServer getSingleplayerServer() {
        return singleplayerServer;
    }

    public boolean hasSingleplayerServer() {
        return singleplayerServer != null;
    }

    public RenderTarget getMainRenderTarget() {
        return mainRenderTarget;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    public RenderBuffers renderBuffers() {
        return renderBuffers;
    }
}
