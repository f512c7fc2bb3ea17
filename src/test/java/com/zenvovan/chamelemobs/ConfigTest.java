/*
 * Checks how Config reads its JSON file and decides which mobs to cloak. Values are clamped and
 * rounded, mob entries are trimmed, filtered and deduplicated, and a list with no usable entry or
 * a file that cannot be parsed falls back to defaults without the file being rewritten. Saving
 * while remote values hold leaves the file alone. Cloaking depends on the list, the enabled flag,
 * strength and a per-mob share taken from the UUID.
 */
package com.zenvovan.chamelemobs;

import static org.junit.jupiter.api.Assertions.*;

import com.zenvovan.chamelemobs.config.Config;

import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import org.junit.jupiter.api.Test;

class ConfigTest extends LoadedMod {
    /**
     * The list expected whenever the file gives no usable mob, in this order.
     */
    static final List<String> DEFAULTS = List.of("minecraft:zombie", "minecraft:spider", "minecraft:skeleton", "minecraft:creeper");

    // The low 16 bits of the UUID's hash place the mob in [0, 1).
    static Entity mob(String id, int hash) {
        Entity mob = new Entity(new EntityType<>(ResourceLocation.parse(id)));
        // new UUID(0, h) has hashCode h for 0 <= h <= 0xFFFF, since Java XORs the two halves and
        // the upper one is zero.
        mob.uuid = new UUID(0, hash);
        return mob;
    }

    @Test
    void fileValuesAreClampedRoundedAndCleaned() throws Exception {
        Files.writeString(FILE, "{\"strength\": 1.7, \"brightness\": 0.456, \"mobs\": [\" minecraft:zombie/50 \", \"\","
                + " \"Bad:Id\", \"minecraft:zombie\", \"minecraft:spider/250\", \"minecraft:iron_golem99\"]}");
        Config.load();
        // 1.7 is clamped to 1.0, and 0.456 is rounded to two decimals.
        assertEquals(1.0f, Config.strength);
        assertEquals(0.46f, Config.brightness);
        // The blank and invalid entries are dropped, and so is the later plain zombie, because
        // zombie/50 already names that mob.
        assertEquals(List.of("minecraft:zombie/50", "minecraft:spider/250", "minecraft:iron_golem99"), Config.mobIds());
        // At /50, 0x7FFF / 65536 is just under 0.5 and is cloaked, while 0x8000 gives exactly 0.5
        // and is not.
        assertTrue(Config.shouldCloak(mob("zombie", 0x7FFF)));
        assertFalse(Config.shouldCloak(mob("zombie", 0x8000)));
        // At /250 even the highest share, 0xFFFF, is cloaked.
        assertTrue(Config.shouldCloak(mob("spider", 0xFFFF)));
        assertTrue(Config.shouldCloak(mob("iron_golem99", 0)));
        // iron_golem99 is an id of its own, not iron_golem at 99 percent.
        assertFalse(Config.shouldCloak(mob("iron_golem", 0)));
    }

    @Test
    void unusableMobsAndUnreadableFilesGiveDefaults() throws Exception {
        Files.writeString(FILE, "{\"strength\": 0.3, \"mobs\": [\" \", \"Bad:Id\", \"a:b:c\"]}");
        Config.load();
        // Strength is still read even though no mob entry is usable.
        assertEquals(0.3f, Config.strength);
        assertEquals(DEFAULTS, Config.mobIds());
        String unreadable = "{\"strength\": 0.5, \"mobs\": [\"minecraft:cow\"";
        Files.writeString(FILE, unreadable);
        Config.load();
        // Truncated JSON gives the defaults for every field and leaves the file as it was.
        assertEquals(1.0f, Config.strength);
        assertEquals(DEFAULTS, Config.mobIds());
        assertEquals(unreadable, Files.readString(FILE));
    }

    @Test
    void saveWhileLockedKeepsTheLocalFile() throws Exception {
        String local = Files.readString(FILE);
        Config.applyRemote(false, 0.3f, 0.6f, List.of("minecraft:cow"));
        Config.save();
        assertEquals(local, Files.readString(FILE));
    }

    @Test
    void shouldCloakOnlyListedMobsWhileEnabledWithStrength() {
        assertTrue(Config.shouldCloak(mob("zombie", 0)));
        assertFalse(Config.shouldCloak(mob("cow", 0)));
        Config.enabled = false;
        assertFalse(Config.shouldCloak(mob("zombie", 0)));
        Config.enabled = true;
        // A listed mob is not cloaked at zero strength.
        Config.strength = 0;
        assertFalse(Config.shouldCloak(mob("zombie", 0)));
    }
}
