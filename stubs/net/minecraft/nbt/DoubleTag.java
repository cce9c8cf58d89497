// Stand-in for net.minecraft.nbt.DoubleTag (Minecraft 1.20.1): an immutable double tag (type id 6).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record DoubleTag(double value) implements NumericTag {
    public byte getId() {
        return 6;
    }

    public DoubleTag m_6426_() {
        return this;
    }

    public void write(DataOutput out) throws IOException {
        out.writeDouble(value);
    }

    public Number getAsNumber() {
        return value;
    }

    public String toString() {
        return value + "d";
    }
}
