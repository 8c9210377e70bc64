// Stand-in for the game's FriendlyByteBuf: a growing byte buffer read back from its start.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;

/**
 * Backed by a plain java.nio ByteBuffer with its own read index, not by a Netty ByteBuf as in the
 * game.
 */
public class FriendlyByteBuf {
    private ByteBuffer buf = ByteBuffer.allocate(64);
    private int read;

    private ByteBuffer room(int n) {
        if (buf.remaining() < n) buf = ByteBuffer.allocate((buf.capacity() + n) * 2).put(buf.flip());
        return buf;
    }

    private int take(int n) {
        if (read + n > buf.position()) throw new IndexOutOfBoundsException("Read past the written bytes");
        read += n;
        return read - n;
    }

    public void m_130077_(UUID id) { room(16).putLong(id.getMostSignificantBits()).putLong(id.getLeastSignificantBits()); }

    public void m_130130_(int value) { room(4).putInt(value); }

    public void m_130087_(byte[] bytes) { room(bytes.length).put(bytes); }

    public UUID m_130259_() { return new UUID(buf.getLong(take(8)), buf.getLong(take(8))); }

    public int m_130242_() { return buf.getInt(take(4)); }

    public byte[] m_130101_(int length) {
        int at = take(length);
        return Arrays.copyOfRange(buf.array(), at, at + length);
    }
}
