// Stand-in for net.minecraft.nbt.Tag (Minecraft 1.20.1): one node of the NBT tree, with its type id and binary form.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte getId();

    Tag m_6426_();

    void write(DataOutput out) throws IOException;

    static Tag read(byte id, DataInput in, int depth) throws IOException {
        if (depth > 512) throw new IOException("Tried to read NBT tag with too high complexity, depth > 512");
        // Ids 2, 7, 9, 11 and 12 throw here; the game reads them as short, list and array tags.
        return switch (id) {
            case 1 -> new ByteTag(in.readByte());
            case 3 -> new IntTag(in.readInt());
            case 4 -> new LongTag(in.readLong());
            case 5 -> new FloatTag(in.readFloat());
            case 6 -> new DoubleTag(in.readDouble());
            case 8 -> new StringTag(in.readUTF());
            case 10 -> CompoundTag.read(in, depth);
            default -> throw new IOException("Unknown NBT tag id " + id);
        };
    }
}
