// Stand-in for Minecraft's resource access: opens a resource by its id, or throws when there is none.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.resources.ResourceLocation;

public interface ResourceProvider {
    InputStream open(ResourceLocation id) throws IOException;
}
