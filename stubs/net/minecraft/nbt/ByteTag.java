// Stand-in for net.minecraft.nbt.ByteTag (Minecraft 1.20.1): an immutable byte tag (type id 1).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record ByteTag(byte value) implements NumericTag {
    public byte getId() {
        return 1;
    }

    public ByteTag m_6426_() {
        return this;
    }

    public void write(DataOutput out) throws IOException {
        out.writeByte(value);
    }

    public Number getAsNumber() {
        return value;
    }

    public String toString() {
        return value + "b";
    }
}
