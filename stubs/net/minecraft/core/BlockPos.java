// Stand-in for net.minecraft.core.BlockPos (Minecraft 1.20.1): an immutable block position; neighbour methods return BlockPos.
package net.minecraft.core;

import java.util.stream.IntStream;
import java.util.stream.Stream;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
    }

    public static Stream<BlockPos> m_121921_(AABB box) {
        int x0 = Mth.m_14107_(box.f_82288_), y0 = Mth.m_14107_(box.f_82289_), z0 = Mth.m_14107_(box.f_82290_);
        int sx = Mth.m_14107_(box.f_82291_) - x0 + 1, sy = Mth.m_14107_(box.f_82292_) - y0 + 1, sz = Mth.m_14107_(box.f_82293_) - z0 + 1;
        // Each position is a new immutable BlockPos, with x varying fastest; Minecraft's stream
        // reuses one mutable position. A box from 0.5 to 2.2 on x spans blocks 0, 1 and 2.
        return IntStream.range(0, sx * sy * sz).mapToObj(i -> new BlockPos(x0 + i % sx, y0 + i / sx % sy, z0 + i / sx / sy));
    }

    @Override
    public BlockPos m_7918_(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz);
    }

    @Override
    public BlockPos m_5484_(Direction direction, int distance) {
        return m_7918_(direction.m_122429_() * distance, direction.m_122430_() * distance, direction.m_122431_() * distance);
    }

    @Override
    public BlockPos m_121945_(Direction direction) {
        return m_5484_(direction, 1);
    }

    @Override
    public BlockPos m_7494_() {
        return m_5484_(Direction.UP, 1);
    }

    @Override
    public BlockPos m_7495_() {
        return m_5484_(Direction.DOWN, 1);
    }

    @Override
    public BlockPos m_122012_() {
        return m_5484_(Direction.NORTH, 1);
    }

    @Override
    public BlockPos m_122019_() {
        return m_5484_(Direction.SOUTH, 1);
    }

    @Override
    public BlockPos m_122024_() {
        return m_5484_(Direction.WEST, 1);
    }

    @Override
    public BlockPos m_122029_() {
        return m_5484_(Direction.EAST, 1);
    }
}
