// Stand-in for Minecraft's client start, the example host: plays the host's part for the mod and prints what it does.
package net.minecraft.client.main;

import com.zenvovan.chamelemobs.config.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class Main {
    /**
     * Runs a fixed sequence (config screen, one frame, joining a server and leaving it) and takes
     * any arguments as mob ids, where the real client's main reads them as launch options and
     * starts the game.
     */
    public static void main(String[] args) throws Exception {
        ModContainer mod = ModLoader.load(Dist.CLIENT);
        Minecraft mc = Minecraft.getInstance();
        Screen modList = new Screen(Component.translatable("Mods")) {
        };
        mc.setScreen(mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, modList));
        printScreen("Config screen, opened from the mod list:", mc.screen);

        mc.level = new ClientLevel();
        mc.player = new LocalPlayer();
        mc.gameRenderer.getMainCamera().entity = mc.player;
        mc.level.entities.add(mc.player);
        for (String id : args.length > 0 ? List.of(args) : List.of("minecraft:zombie", "minecraft:skeleton", "minecraft:cow")) {
            LivingEntity entity = new LivingEntity(new EntityType<>(ResourceLocation.parse(id)));
            entity.z = entity.zOld = 2 + mc.level.entities.size();
            mc.level.entities.add(entity);
        }
        printFrame(mc);

        System.out.println("Joining a server whose settings are: strength 0.3, brightness 0.6, minecraft:cow");
        ServerPlayer player = new ServerPlayer();
        player.connection.channels.addAll(PayloadRegistrar.CHANNELS.keySet());
        // Client and server share this process: the server sends its live values.
        Config.strength = 0.3f;
        Config.brightness = 0.6f;
        Config.setMobs(List.of("minecraft:cow"));
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        mc.screen.tick();
        printScreen("Config screen while on the server (locked: " + Config.locked + "):", mc.screen);
        printFrame(mc);

        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        mc.screen.tick();
        printScreen("Config screen after leaving (locked: " + Config.locked + "):", mc.screen);
        Path file = FMLPaths.CONFIGDIR.get().resolve("chamelemobs.json");
        System.out.println("Settings file " + file + ":\n" + Files.readString(file));
    }

    private static void printScreen(String heading, Screen screen) {
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0);
        System.out.println(heading);
        graphics.lines.forEach(line -> System.out.println("  " + line));
    }

    private static void printFrame(Minecraft mc) {
        System.out.println("Frame: render types drawn in each pass");
        new LevelRenderer().renderLevel(0.5f).forEach((pass, types) -> System.out.println("  " + pass + ": " + types));
    }
}
