package com.zenvovan.chamelemobs.config;

import com.zenvovan.chamelemobs.client.ShaderPacks;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.neoforged.fml.loading.FMLPaths;

/**
 * Who cloaks and how strongly, as editable mob-id -> chance entries.
 *
 * Whether a mob cloaks is decided deterministically per entity from a hash
 * of its UUID (a chance of 100% is used when the id has no "/NN" suffix).
 *
 * A server's settings can be applied over the local ones; while they are,
 * {@link #locked} is set and the local settings stay untouched.
 */
public class Config {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE = FMLPaths.CONFIGDIR.get().resolve("chamelemobs.json");

    private static final List<String> DEFAULT_MOBS = List.of(
            "minecraft:zombie", "minecraft:spider", "minecraft:skeleton", "minecraft:creeper");

    // Live values read by the renderer. When locked they hold the server's
    // snapshot, otherwise mirrors of the local settings below.
    public static boolean enabled = true;
    public static float strength = 1.0f;
    public static float brightness = 0.0f;
    public static boolean locked = false;

    // Local settings, as stored in the config file.
    private static boolean localEnabled = true;
    private static float localStrength = 1.0f;
    private static float localBrightness = 0.0f;
    private static final List<String> LOCAL_MOBS = new ArrayList<>(DEFAULT_MOBS);

    private record MobEntry(ResourceLocation key, float chance) {
    }

    private static final List<String> MOB_IDS = new ArrayList<>();
    private static final Map<ResourceLocation, Float> MOBS = new HashMap<>();

    /**
     * With no file, defaults are written out. Live values are replaced only when no server
     * settings are locked in.
     */
    public static void load() {
        if (!Files.exists(FILE)) {
            resetLocal();
            writeFile();
            if (!locked) {
                useLocal();
            }
            return;
        }
        try (Reader reader = Files.newBufferedReader(FILE)) {
            FileData data = GSON.fromJson(reader, FileData.class);
            if (data == null) {
                data = new FileData();
            }
            localEnabled = data.enabled != null ? data.enabled : true;
            if (data.strength != null) {
                // Clamped to 0..1 and rounded to two decimals, e.g. 0.456 becomes 0.46 and 1.7
                // becomes 1.0.
                localStrength = Math.round(Mth.clamp(data.strength, 0.0f, 1.0f) * 100) / 100.0f;
            } else {
                localStrength = 1.0f;
            }
            if (data.brightness != null) {
                localBrightness = Math.round(Mth.clamp(data.brightness, 0.0f, 1.0f) * 100) / 100.0f;
            } else {
                localBrightness = 0.0f;
            }
            LOCAL_MOBS.clear();
            LOCAL_MOBS.addAll(cleanIds(data.mobs));
            if (!locked) {
                useLocal();
            }
        } catch (Exception e) {
            // Any read or parse failure falls back to defaults without rewriting the file.
            resetLocal();
            if (!locked) {
                useLocal();
            }
        }
    }

    /**
     * Copies the live values into the local settings unless locked, then
     * writes the local settings to the file.
     */
    public static void save() {
        if (!locked) {
            localEnabled = enabled;
            // Rounding is written back to the live value too, so the file and renderer agree.
            localStrength = Math.round(Mth.clamp(strength, 0.0f, 1.0f) * 100) / 100.0f;
            strength = localStrength;
            localBrightness = Math.round(Mth.clamp(brightness, 0.0f, 1.0f) * 100) / 100.0f;
            brightness = localBrightness;
            LOCAL_MOBS.clear();
            LOCAL_MOBS.addAll(MOB_IDS);
        }
        writeFile();
    }

    /**
     * Applies a server's settings as the live values and locks the local ones.
     */
    public static void applyRemote(boolean newEnabled, float newStrength, float newBrightness, List<String> mobs) {
        // locked is set first, so a load during this call cannot overwrite the server values.
        locked = true;
        enabled = newEnabled;
        strength = Math.round(Mth.clamp(newStrength, 0.0f, 1.0f) * 100) / 100.0f;
        brightness = Math.round(Mth.clamp(newBrightness, 0.0f, 1.0f) * 100) / 100.0f;
        setMobs(mobs);
    }

    /**
     * Back to the local settings and file, but only if a server's settings
     * were applied.
     */
    public static void clearRemote() {
        if (!locked) {
            return;
        }
        locked = false;
        load();
    }

    private static void resetLocal() {
        localEnabled = true;
        localStrength = 1.0f;
        localBrightness = 0.0f;
        LOCAL_MOBS.clear();
        LOCAL_MOBS.addAll(DEFAULT_MOBS);
    }

    private static void useLocal() {
        enabled = localEnabled;
        strength = localStrength;
        brightness = localBrightness;
        setMobs(LOCAL_MOBS);
    }

    private static void writeFile() {
        FileData data = new FileData();
        data.enabled = localEnabled;
        data.strength = localStrength;
        data.brightness = localBrightness;
        data.mobs = new ArrayList<>(LOCAL_MOBS);
        try {
            Files.createDirectories(FILE.getParent());
            try (Writer writer = Files.newBufferedWriter(FILE)) {
                GSON.toJson(data, writer);
            }
        } catch (IOException ignored) {
            // Not persisted; still applied for this session.
        }
    }

    public static List<String> mobIds() {
        return MOB_IDS;
    }

    /**
     * An empty or unusable list becomes the defaults through cleanIds. MOB_IDS keeps only entries
     * that made it into MOBS.
     */
    public static void setMobs(List<String> ids) {
        MOB_IDS.clear();
        MOBS.clear();
        for (String id : cleanIds(ids)) {
            MobEntry mob = parseMob(id);
            // The first entry per mob wins, e.g. "minecraft:zombie/50" then "minecraft:zombie"
            // keeps 50%.
            if (mob != null && MOBS.putIfAbsent(mob.key(), mob.chance()) == null) {
                MOB_IDS.add(id);
            }
        }
    }

    /**
     * Keep valid, unique mob entries; empty or unusable input (null, blank or
     * malformed entries only) falls back to the defaults.
     */
    private static List<String> cleanIds(List<String> ids) {
        List<String> out = new ArrayList<>();
        Set<ResourceLocation> seen = new HashSet<>();
        if (ids != null) {
            for (String id : ids) {
                if (id != null && !id.isBlank()) {
                    String trimmed = id.trim();
                    MobEntry mob = parseMob(trimmed);
                    if (mob != null && seen.add(mob.key())) {
                        out.add(trimmed);
                    }
                }
            }
        }
        if (out.isEmpty()) {
            out.addAll(DEFAULT_MOBS);
        }
        return out;
    }

    /**
     * Accepts "id" (always cloaks) or "id/NN" (cloaks roughly NN% of that
     * mob, capped at 100). Trailing digits are only a chance after a "/",
     * so "iron_golem99" stays an id.
     */
    private static MobEntry parseMob(String id) {
        String name = id;
        float chance = 1.0f;
        int slash = id.lastIndexOf('/');
        // slash > 0 ignores a leading "/". The suffix must be 1 to 3 digits, so
        // "minecraft:zombie/50" gives 0.5 and "/250" is capped to 1.0.
        if (slash > 0 && id.substring(slash + 1).trim().matches("\\d{1,3}")) {
            name = id.substring(0, slash).trim();
            chance = Math.min(Integer.parseInt(id.substring(slash + 1).trim()), 100) / 100.0f;
        }
        // An id that does not parse as a ResourceLocation drops the entry.
        ResourceLocation key = ResourceLocation.tryParse(name);
        return key == null ? null : new MobEntry(key, chance);
    }

    public static boolean shouldCloak(Entity entity) {
        if (!enabled || strength <= 0 || entity == null || ShaderPacks.shadowPass()) {
            // During a shader pack's shadow pass the mob is drawn normally.
            return false;
        }
        ResourceLocation key = EntityType.getKey(entity.getType());
        // Entity types not in the list get no chance and never cloak.
        Float chance = MOBS.get(key);
        // The low 16 bits of the UUID hash map to [0, 1), e.g. 0x8000 gives 0.5. A chance of 1.0
        // always cloaks, since 65535/65536 < 1, and 0 never does.
        return chance != null && (entity.getUUID().hashCode() & 0xFFFF) / 65536.0f < chance;
    }

    /**
     * Keys missing from the file keep these initial values. An explicit null arrives as null,
     * which load replaces with the default.
     */
    private static class FileData {
        Boolean enabled = true;
        Float strength = 1.0f;
        Float brightness = 0.0f;
        List<String> mobs = new ArrayList<>(DEFAULT_MOBS);
    }
}
