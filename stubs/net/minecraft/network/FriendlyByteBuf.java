// Stand-in for Minecraft's packet buffer: netty's byte buffer with Minecraft's VarInt and length-prefixed UTF-8 strings.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public int readableBytes() {
        return source.readableBytes();
    }

    public void writeBoolean(boolean value) {
        source.writeBoolean(value);
    }

    public boolean readBoolean() {
        return source.readBoolean();
    }

    public void writeFloat(float value) {
        source.writeFloat(value);
    }

    public float readFloat() {
        return source.readFloat();
    }

    // Seven bits a byte, low bits first; the high bit says another byte follows.
    public void writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            source.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        source.writeByte(value);
    }

    public int readVarInt() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = source.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0)
                return value;
        }
        throw new IllegalStateException("VarInt too big");
    }

    public void writeUtf(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        source.writeBytes(bytes);
    }

    /**
     * Neither string method here caps the length; Minecraft's default rejects strings over 32767
     * characters.
     */
    public String readUtf() {
        return source.readCharSequence(readVarInt(), StandardCharsets.UTF_8).toString();
    }
}
