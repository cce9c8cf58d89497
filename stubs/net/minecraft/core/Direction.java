// Stand-in for net.minecraft.core.Direction (Minecraft 1.20.1): the six block faces with their unit steps and axes.
package net.minecraft.core;

import java.util.Locale;
import javax.annotation.Nullable;
import net.minecraft.util.Mth;
import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(0, -1, 0, Axis.Y), UP(0, 1, 0, Axis.Y), NORTH(0, 0, -1, Axis.Z), SOUTH(0, 0, 1, Axis.Z), WEST(-1, 0, 0, Axis.X), EAST(1, 0, 0, Axis.X);

    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};
    private final int stepX;
    private final int stepY;
    private final int stepZ;
    private final Axis axis;

    Direction(int stepX, int stepY, int stepZ, Axis axis) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
        this.axis = axis;
    }

    public int m_122429_() {
        return stepX;
    }

    public int m_122430_() {
        return stepY;
    }

    public int m_122431_() {
        return stepZ;
    }

    public Axis m_122434_() {
        return axis;
    }

    public Direction m_122424_() {
        return values()[ordinal() ^ 1];
    }

    public String m_122433_() {
        return name().toLowerCase(Locale.ROOT);
    }

    public String m_7912_() {
        return m_122433_();
    }

    public String toString() {
        return m_122433_();
    }

    public static Direction m_122364_(double yRot) {
        return BY_2D[Mth.m_14107_(yRot / 90.0D + 0.5D) & 3];
    }

    @Nullable
    public static Direction m_122402_(@Nullable String name) {
        for (Direction d : values()) if (d.m_122433_().equals(name)) return d;
        return null;
    }

    public static Direction m_122372_(double x, double y, double z) {
        Direction nearest = NORTH;
        float best = Float.MIN_VALUE;
        for (Direction d : values()) {
            float dot = (float) x * d.stepX + (float) y * d.stepY + (float) z * d.stepZ;
            if (dot > best) {
                best = dot;
                nearest = d;
            }
        }
        return nearest;
    }

    public enum Axis {
        X, Y, Z;

        public String toString() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
