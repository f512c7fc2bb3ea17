/*
 * Covers the sync payload. Posting a login for a player whose connection lists the mod's channels
 * locks Config to the server's live values, a player without them leaves it unlocked, and a client
 * LoggingOut event puts back the values from the file. A second test decodes a hand-built buffer
 * to fix the codec's field order, re-encodes it to compare the bytes, and decodes a long id list.
 */
package com.zenvovan.chamelemobs;

import static org.junit.jupiter.api.Assertions.*;

import com.zenvovan.chamelemobs.config.Config;
import com.zenvovan.chamelemobs.network.Network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Arrays;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

class NetworkTest extends LoadedMod {
    /**
     * A client with the mod is imitated by listing every registered payload channel on the
     * connection.
     */
    static ServerPlayer player(boolean clientHasMod) {
        ServerPlayer player = new ServerPlayer();
        if (clientHasMod)
            player.connection.channels.addAll(PayloadRegistrar.CHANNELS.keySet());
        return player;
    }

    // Client and server share this process: the server sends its live values.
    @Test
    void loginSyncsModdedClientsAndLogoutRestoresTheFile() {
        // Set in memory only; the file still holds the defaults, which the logout below brings
        // back.
        Config.strength = 0.3f;
        Config.setMobs(List.of("minecraft:cow"));
        // A player without the mod is sent nothing, so nothing is locked.
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player(false)));
        assertFalse(Config.locked);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player(true)));
        assertTrue(Config.locked);
        assertEquals(0.3f, Config.strength);
        assertEquals(List.of("minecraft:cow"), Config.mobIds());
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        assertFalse(Config.locked);
        assertEquals(1.0f, Config.strength);
        assertEquals(ConfigTest.DEFAULTS, Config.mobIds());
    }

    /**
     * Writes the fields in the order the codec is expected to use (enabled, strength, brightness,
     * id count as a VarInt, then each id), with false, 0.25 and 0.75.
     */
    static ByteBuf wire(String... ids) {
        ByteBuf raw = Unpooled.buffer();
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(raw);
        buf.writeBoolean(false);
        buf.writeFloat(0.25f);
        buf.writeFloat(0.75f);
        buf.writeVarInt(ids.length);
        for (String id : ids)
            buf.writeUtf(id);
        return raw;
    }

    @Test
    void packetKeepsItsWireOrderAndReadsEveryId() {
        Network.SyncPacket packet = Network.SyncPacket.STREAM_CODEC
                .decode(new RegistryFriendlyByteBuf(wire("minecraft:cow", "minecraft:pig/50")));
        assertFalse(packet.enabled);
        assertEquals(0.25f, packet.strength);
        assertEquals(0.75f, packet.brightness);
        assertEquals(List.of("minecraft:cow", "minecraft:pig/50"), packet.mobs);
        ByteBuf again = Unpooled.buffer();
        Network.SyncPacket.STREAM_CODEC.encode(new RegistryFriendlyByteBuf(again), packet);
        // Netty's ByteBuf equality compares the readable bytes, so this checks the encoding byte
        // for byte.
        assertEquals(wire("minecraft:cow", "minecraft:pig/50"), again);
        String[] many = new String[513];
        Arrays.fill(many, "minecraft:cow");
        // 513 copies all come back, so decoding does not cut the list at 512.
        assertEquals(513, Network.SyncPacket.STREAM_CODEC.decode(new RegistryFriendlyByteBuf(wire(many))).mobs.size());
    }
}
