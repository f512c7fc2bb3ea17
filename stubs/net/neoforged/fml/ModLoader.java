// Stand-in for FML's mod loading: finds the mod root by its META-INF/neoforge.mods.toml, constructs its @Mod class,
// registers its subscribers on the bus they name (the game bus by default), and posts RegisterShadersEvent and RegisterPayloadHandlersEvent.
package net.neoforged.fml;

import com.google.gson.Gson;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.locale.Language;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.RegisterShadersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public class ModLoader {
    public static ModContainer load(Dist dist) throws Exception {
        FMLEnvironment.dist = dist;
        ClassLoader loader = ModLoader.class.getClassLoader();
        Path toml = Path.of(loader.getResource("META-INF/neoforge.mods.toml").toURI());
        Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(toml));
        // Only the first modId in the file is loaded, while FML loads every mod the file lists.
        id.find();
        String modId = id.group(1);
        // Only en_us is read, straight from the classpath into the shared table, not through
        // resource packs.
        try (InputStream lang = loader.getResourceAsStream("assets/" + modId + "/lang/en_us.json")) {
            if (lang != null)
                Language.TABLE.putAll(new Gson().<Map<String, String>>fromJson(
                        new InputStreamReader(lang, StandardCharsets.UTF_8), Map.class));
        }

        Path root = toml.getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
            }
        }

        ModContainer container = new ModContainer(BusBuilder.builder().markerType(IModBusEvent.class).build());
        ModLoadingContext.get().activeContainer = container;
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                Constructor<?> constructor = type.getConstructors()[0];
                constructor.newInstance(Arrays.stream(constructor.getParameterTypes())
                        .map(arg -> arg == IEventBus.class ? container.eventBus : arg == Dist.class ? dist : container)
                        .toArray());
            }
        }
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber == null || !subscriber.modid().equals(modId) || !Arrays.asList(subscriber.value()).contains(dist))
                continue;
            (subscriber.bus() == EventBusSubscriber.Bus.MOD ? container.eventBus : NeoForge.EVENT_BUS).register(type);
        }
        ModLoadingContext.get().activeContainer = null;

        // Posts only these two registration events, with no setup events such as
        // FMLCommonSetupEvent; shader resources come straight from the classpath, not from
        // resource packs.
        container.eventBus.post(new RegisterShadersEvent(resource -> {
            InputStream in = loader.getResourceAsStream("assets/" + resource.namespace() + "/" + resource.path());
            if (in == null)
                throw new FileNotFoundException(resource.toString());
            return in;
        }));
        container.eventBus.post(new RegisterPayloadHandlersEvent());
        return container;
    }
}
