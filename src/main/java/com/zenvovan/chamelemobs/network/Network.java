/*
 * Carries the host's enabled flag, strength, brightness and mob id list to clients in one payload.
 * register sets up the payload type on an optional registrar: on the client its handler passes the
 * fields to ClientEvents.applyServerConfig, elsewhere it does nothing. Packets go out at player
 * login and through sendToAll, which the config screen schedules on the server thread after a
 * save, and both paths go through sendTo's channel check. current() snapshots Config when a packet
 * is built, and encode and decode handle the fields in the same fixed order.
 */
package com.zenvovan.chamelemobs.network;

import com.zenvovan.chamelemobs.client.ClientEvents;
import com.zenvovan.chamelemobs.config.Config;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

// Syncs the host's config to clients. Registered on the optional registrar,
// so clients that lack the mod can still connect.
@EventBusSubscriber(modid = "chamelemobs")
public class Network {
    public static void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("2").optional();
        // Handler bodies are chosen by side so that ClientEvents is only referenced where client
        // classes exist.
        if (FMLEnvironment.dist.isClient())
            registrar.playToClient(SyncPacket.TYPE, SyncPacket.STREAM_CODEC,
                    (SyncPacket msg, IPayloadContext ctx) -> ClientEvents.applyServerConfig(msg.enabled, msg.strength,
                            msg.brightness, msg.mobs));
        else
            // A dedicated server still registers the payload, but never handles it and must not touch client classes.
            registrar.playToClient(SyncPacket.TYPE, SyncPacket.STREAM_CODEC, (SyncPacket msg, IPayloadContext ctx) -> {
            });
    }

    // Skips clients without the mod so we never send a packet they can't decode.
    public static void sendTo(ServerPlayer player) {
        // hasChannel is false for a connection that never negotiated this payload, so such a
        // player is silently skipped.
        if (!player.connection.hasChannel(SyncPacket.TYPE))
            return;
        PacketDistributor.sendToPlayer(player, SyncPacket.current());
    }

    public static void sendToAll() {
        // With no running server there are no players to reach, so the method returns without
        // sending.
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null)
            return;
        for (ServerPlayer player : server.getPlayerList().getPlayers())
            sendTo(player);
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only a ServerPlayer has the server connection that sendTo needs, so other entities are
        // ignored.
        if (event.getEntity() instanceof ServerPlayer player)
            sendTo(player);
    }

    public static class SyncPacket implements CustomPacketPayload {
        public static final Type<SyncPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("chamelemobs", "main"));
        public static final StreamCodec<RegistryFriendlyByteBuf, SyncPacket> STREAM_CODEC = StreamCodec
                .of((buf, packet) -> encode(buf, packet), buf -> decode(buf));

        public final boolean enabled;
        public final float strength;
        public final float brightness;
        public final List<String> mobs;

        private SyncPacket(boolean enabled, float strength, float brightness, List<String> mobs) {
            this.enabled = enabled;
            this.strength = strength;
            this.brightness = brightness;
            this.mobs = mobs;
        }

        private static SyncPacket current() {
            // The mob ids are copied into a fresh list, so later changes to Config do not alter a
            // packet that is already built.
            return new SyncPacket(Config.enabled, Config.strength, Config.brightness, new ArrayList<>(Config.mobIds()));
        }

        /**
         * The write order must match decode exactly. For example, true, 0.5, 1.0 and ["zombie"]
         * become one boolean byte, two four-byte floats, varint 1, then one length-prefixed
         * string.
         */
        private static void encode(RegistryFriendlyByteBuf buf, SyncPacket packet) {
            buf.writeBoolean(packet.enabled);
            buf.writeFloat(packet.strength);
            buf.writeFloat(packet.brightness);
            buf.writeVarInt(packet.mobs.size());
            for (String id : packet.mobs)
                buf.writeUtf(id);
        }

        private static SyncPacket decode(RegistryFriendlyByteBuf buf) {
            boolean enabled = buf.readBoolean();
            float strength = buf.readFloat();
            float brightness = buf.readFloat();
            // Each id starts with a length prefix of at least one byte, so a valid count can never
            // exceed the readable bytes. For example, n=3 with only 2 bytes left fails the check.
            int n = buf.readVarInt();
            List<String> mobs = new ArrayList<>();
            // Cap the count so a corrupt or hostile length prefix can't drive an unbounded read loop.
            if (n > 0 && n <= buf.readableBytes())
                for (int i = 0; i < n; i++)
                    mobs.add(buf.readUtf());
            // If the count check fails or n is zero, the packet carries an empty mob list.
            return new SyncPacket(enabled, strength, brightness, mobs);
        }

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }
}
