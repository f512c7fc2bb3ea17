// Stand-in for NeoForge's packet sending, in one process: the payload goes through its channel's codec to the client handler.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    @SuppressWarnings("unchecked")
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        var channel = (PayloadRegistrar.Channel<CustomPacketPayload>) PayloadRegistrar.CHANNELS.get(payload.type().id());
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        channel.codec().encode(buffer, payload);
        channel.handler().handle(channel.codec().decode(buffer), new IPayloadContext() {
        });
    }
}
