// Stand-in for Minecraft's core shader: reads shaders/core/<name>.json, checks its programs exist, keeps its uniforms.
package net.minecraft.client.renderer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.shaders.Uniform;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

public class ShaderInstance {
    private final Map<String, Uniform> uniforms = new HashMap<>();

    /**
     * Only checks that both program files open; unlike Minecraft, it compiles nothing and ignores
     * the format, and uniforms take no type or values from the file.
     */
    public ShaderInstance(ResourceProvider provider, ResourceLocation name, VertexFormat format) throws IOException {
        try (Reader reader = new InputStreamReader(provider.open(core(name, ".json")), StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            provider.open(core(ResourceLocation.parse(json.get("vertex").getAsString()), ".vsh")).close();
            provider.open(core(ResourceLocation.parse(json.get("fragment").getAsString()), ".fsh")).close();
            for (JsonElement uniform : json.getAsJsonArray("uniforms"))
                uniforms.put(uniform.getAsJsonObject().get("name").getAsString(), new Uniform());
        } catch (RuntimeException e) {
            throw new IOException("Invalid shader " + name, e);
        }
    }

    private static ResourceLocation core(ResourceLocation name, String extension) {
        return ResourceLocation.fromNamespaceAndPath(name.namespace(), "shaders/core/" + name.path() + extension);
    }

    public Uniform getUniform(String name) {
        return uniforms.get(name);
    }
}
