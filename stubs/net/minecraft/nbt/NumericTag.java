// Stand-in for net.minecraft.nbt.NumericTag (Minecraft 1.20.1): a number tag readable as any numeric type.
package net.minecraft.nbt;

public interface NumericTag extends Tag {
    Number getAsNumber();

    private boolean floating() {
        return getAsNumber() instanceof Float || getAsNumber() instanceof Double;
    }

    default long getAsLong() {
        return getAsNumber() instanceof Double d ? (long) Math.floor(d) : getAsNumber().longValue();
    }

    default int getAsInt() {
        return floating() ? (int) Math.floor(getAsNumber().doubleValue()) : getAsNumber().intValue();
    }

    default byte getAsByte() {
        return (byte) getAsInt();
    }

    default float getAsFloat() {
        return getAsNumber().floatValue();
    }

    default double getAsDouble() {
        return getAsNumber().doubleValue();
    }
}
