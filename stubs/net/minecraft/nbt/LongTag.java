// Stand-in for net.minecraft.nbt.LongTag (Minecraft 1.20.1): an immutable long tag (type id 4).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record LongTag(long value) implements NumericTag {
    public byte getId() {
        return 4;
    }

    public LongTag m_6426_() {
        return this;
    }

    public void write(DataOutput out) throws IOException {
        out.writeLong(value);
    }

    public Number getAsNumber() {
        return value;
    }

    public String toString() {
        return value + "L";
    }
}
