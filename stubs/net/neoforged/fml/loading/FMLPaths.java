// Stand-in for FML's paths: the game directory is the fml.gameDir property, else target/run.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    public Path get() {
        return Path.of(System.getProperty("fml.gameDir", "target/run"), "config");
    }
}
