// Stand-in for net.minecraft.core.Vec3i (Minecraft 1.20.1): an immutable integer 3D vector.
package net.minecraft.core;

public class Vec3i {
    private final int x;
    private final int y;
    private final int z;

    public Vec3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int m_123341_() {
        return x;
    }

    public int m_123342_() {
        return y;
    }

    public int m_123343_() {
        return z;
    }

    public Vec3i m_7918_(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new Vec3i(x + dx, y + dy, z + dz);
    }

    public Vec3i m_5484_(Direction direction, int distance) {
        return m_7918_(direction.m_122429_() * distance, direction.m_122430_() * distance, direction.m_122431_() * distance);
    }

    public Vec3i m_121945_(Direction direction) {
        return m_5484_(direction, 1);
    }

    public Vec3i m_7494_() {
        return m_5484_(Direction.UP, 1);
    }

    public Vec3i m_7495_() {
        return m_5484_(Direction.DOWN, 1);
    }

    public Vec3i m_122012_() {
        return m_5484_(Direction.NORTH, 1);
    }

    public Vec3i m_122019_() {
        return m_5484_(Direction.SOUTH, 1);
    }

    public Vec3i m_122024_() {
        return m_5484_(Direction.WEST, 1);
    }

    public Vec3i m_122029_() {
        return m_5484_(Direction.EAST, 1);
    }

    public double m_123331_(Vec3i other) {
        double dx = x - (double) other.x;
        double dy = y - (double) other.y;
        double dz = z - (double) other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean equals(Object o) {
        return this == o || o instanceof Vec3i v && x == v.x && y == v.y && z == v.z;
    }

    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    public String toString() {
        return getClass().getSimpleName() + "{x=" + x + ", y=" + y + ", z=" + z + "}";
    }
}
