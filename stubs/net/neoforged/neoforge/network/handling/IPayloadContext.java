// Stand-in for NeoForge's context of a received payload.
package net.neoforged.neoforge.network.handling;

public interface IPayloadContext {
}
