// Stand-in for net.minecraft.network.FriendlyByteBuf (Minecraft 1.20.1): a growable in-memory big-endian byte buffer with the game's encodings.
package net.minecraft.network;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf {
    private static final int MAX_NBT_BYTES = 2097152;
    private byte[] data = new byte[64];
    private int writerIndex;
    private int readerIndex;

    public int readableBytes() {
        return writerIndex - readerIndex;
    }

    public FriendlyByteBuf writeByte(int value) {
        if (writerIndex == data.length) data = Arrays.copyOf(data, data.length * 2);
        data[writerIndex++] = (byte) value;
        return this;
    }

    public byte readByte() {
        check(1);
        return data[readerIndex++];
    }

    private void check(int length) {
        if (readableBytes() < length) throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(" + length + ") exceeds writerIndex(" + writerIndex + ")");
    }

    private FriendlyByteBuf writeBig(long value, int bytes) {
        for (int i = bytes - 1; i >= 0; i--) writeByte((int) (value >>> (i * 8)));
        return this;
    }

    private long readBig(int bytes) {
        check(bytes);
        long value = 0;
        for (int i = 0; i < bytes; i++) value = value << 8 | (readByte() & 255);
        return value;
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        return writeByte(value ? 1 : 0);
    }

    public boolean readBoolean() {
        return readByte() != 0;
    }

    public FriendlyByteBuf writeInt(int value) {
        return writeBig(value, 4);
    }

    public int readInt() {
        return (int) readBig(4);
    }

    public FriendlyByteBuf writeLong(long value) {
        return writeBig(value, 8);
    }

    public long readLong() {
        return readBig(8);
    }

    public FriendlyByteBuf writeFloat(float value) {
        return writeInt(Float.floatToRawIntBits(value));
    }

    public float readFloat() {
        return Float.intBitsToFloat(readInt());
    }

    public FriendlyByteBuf writeDouble(double value) {
        return writeLong(Double.doubleToRawLongBits(value));
    }

    public double readDouble() {
        return Double.longBitsToDouble(readLong());
    }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & -128) != 0) {
            writeByte(value & 127 | 128);
            value >>>= 7;
        }
        return writeByte(value);
    }

    public int m_130242_() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = readByte();
            value |= (b & 127) << shift * 7;
            if (++shift > 5) throw new IllegalStateException("VarInt too big");
        } while ((b & 128) == 128);
        return value;
    }

    public FriendlyByteBuf m_130070_(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // The game throws EncoderException for an oversized string; this stub throws
        // IllegalArgumentException.
        if (text.length() > 32767 || bytes.length > 32767 * 3) throw new IllegalArgumentException("String too big (was " + text.length() + " characters, max 32767)");
        m_130130_(bytes.length);
        for (byte b : bytes) writeByte(b);
        return this;
    }

    public String m_130277_() {
        int length = m_130242_();
        // The game reports a bad length as DecoderException; this stub throws
        // IllegalStateException.
        if (length < 0 || length > 32767 * 3) throw new IllegalStateException("Bad encoded string buffer length " + length + " (max " + 32767 * 3 + ")");
        check(length);
        String text = new String(data, readerIndex, length, StandardCharsets.UTF_8);
        readerIndex += length;
        if (text.length() > 32767) throw new IllegalStateException("The received string length is longer than maximum allowed (" + text.length() + " > 32767)");
        return text;
    }

    public FriendlyByteBuf m_130085_(ResourceLocation location) {
        return m_130070_(location.toString());
    }

    public ResourceLocation m_130281_() {
        return new ResourceLocation(m_130277_());
    }

    public FriendlyByteBuf m_130079_(@Nullable CompoundTag tag) {
        if (tag == null) return writeByte(0);
        try {
            DataOutputStream out = new DataOutputStream(new OutputStream() {
                public void write(int b) {
                    writeByte(b);
                }
            });
            out.writeByte(tag.getId());
            out.writeUTF("");
            tag.write(out);
            return this;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Nullable
    public CompoundTag m_130261_() {
        int start = readerIndex;
        byte id = readByte();
        if (id == 0) return null;
        readerIndex = start;
        try {
            DataInputStream in = new DataInputStream(new InputStream() {
                public int read() {
                    // The 2097152 cap here counts raw bytes pulled from the buffer; the game's cap
                    // charges an estimated memory size per tag to an NbtAccounter, so one tree can
                    // pass one limit and fail the other.
                    if (readerIndex - start >= MAX_NBT_BYTES) throw new IllegalStateException("Tried to read NBT tag that was too big; max allowed: " + MAX_NBT_BYTES + " bytes");
                    return readerIndex < writerIndex ? readByte() & 255 : -1;
                }
            });
            id = in.readByte();
            in.readUTF();
            if (Tag.read(id, in, 0) instanceof CompoundTag tag) return tag;
            throw new IOException("Root tag must be a named compound tag");
        } catch (IOException e) {
            // The game wraps a read failure in EncoderException; this stub throws
            // UncheckedIOException.
            throw new UncheckedIOException(e);
        }
    }
}
