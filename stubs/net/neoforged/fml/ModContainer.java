// Stand-in for FML's loaded mod: its own event bus and the extension points it registered.
package net.neoforged.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;

public class ModContainer {
    public final IEventBus eventBus;
    private final Map<Class<?>, Supplier<?>> extensions = new HashMap<>();

    public ModContainer(IEventBus eventBus) {
        this.eventBus = eventBus;
    }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<T> supplier) {
        extensions.put(point, supplier);
    }

    public <T> Optional<T> getCustomExtension(Class<T> point) {
        return Optional.ofNullable(extensions.get(point)).map(supplier -> point.cast(supplier.get()));
    }
}
