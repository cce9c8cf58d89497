// Stand-in for net.minecraft.nbt.IntTag (Minecraft 1.20.1): an immutable int tag (type id 3).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record IntTag(int value) implements NumericTag {
    public byte getId() {
        return 3;
    }

    public IntTag m_6426_() {
        return this;
    }

    public void write(DataOutput out) throws IOException {
        out.writeInt(value);
    }

    public Number getAsNumber() {
        return value;
    }

    public String toString() {
        return value + "";
    }
}
