// Stand-in for net.minecraft.nbt.FloatTag (Minecraft 1.20.1): an immutable float tag (type id 5).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public record FloatTag(float value) implements NumericTag {
    public byte getId() {
        return 5;
    }

    public FloatTag m_6426_() {
        return this;
    }

    public void write(DataOutput out) throws IOException {
        out.writeFloat(value);
    }

    public Number getAsNumber() {
        return value;
    }

    public String toString() {
        return value + "f";
    }
}
