// Stand-in for FML's loading context: points at the mod being constructed.
package net.neoforged.fml;

import java.util.function.Supplier;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    ModContainer activeContainer;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<T> supplier) {
        activeContainer.registerExtensionPoint(point, supplier);
    }
}
