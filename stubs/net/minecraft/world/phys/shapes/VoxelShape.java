// Stand-in for net.minecraft.world.phys.shapes.VoxelShape (Minecraft 1.20.1): a block shape as a list of boxes in block units (0..1).
package net.minecraft.world.phys.shapes;

import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public boolean m_83281_() {
        return boxes.isEmpty();
    }

    /**
     * Gives back the stored list itself, which cannot be modified, whereas Minecraft's version
     * builds a new, modifiable list on each call.
     */
    public List<AABB> m_83299_() {
        return boxes;
    }

    public AABB m_83215_() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        return boxes.stream().reduce((a, b) -> new AABB(Math.min(a.f_82288_, b.f_82288_), Math.min(a.f_82289_, b.f_82289_), Math.min(a.f_82290_, b.f_82290_),
                Math.max(a.f_82291_, b.f_82291_), Math.max(a.f_82292_, b.f_82292_), Math.max(a.f_82293_, b.f_82293_))).get();
    }

    @Nullable
    public BlockHitResult m_83220_(Vec3 from, Vec3 to, BlockPos pos) {
        Vec3 d = to.m_82546_(from);
        if (boxes.isEmpty() || d.m_82556_() < 1.0E-7D) return null;
        Vec3 start = from.m_82549_(d.m_82490_(0.001D));
        Vec3 local = start.m_82492_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        if (boxes.stream().anyMatch(b -> b.m_82390_(local)))
            return new BlockHitResult(start, Direction.m_122372_(d.f_82479_, d.f_82480_, d.f_82481_).m_122424_(), pos, true);
        return AABB.m_82342_(boxes, from, to, pos);
    }

    public String toString() {
        return "VoxelShape" + boxes;
    }
}
