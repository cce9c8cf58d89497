// Stand-in for net.minecraft.world.phys.AABB (Minecraft 1.20.1): an immutable axis-aligned box with the game's clipping.
package net.minecraft.world.phys;

import java.util.Optional;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;

public class AABB {
    public final double f_82288_;
    public final double f_82289_;
    public final double f_82290_;
    public final double f_82291_;
    public final double f_82292_;
    public final double f_82293_;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        f_82288_ = Math.min(x1, x2);
        f_82289_ = Math.min(y1, y2);
        f_82290_ = Math.min(z1, z2);
        f_82291_ = Math.max(x1, x2);
        f_82292_ = Math.max(y1, y2);
        f_82293_ = Math.max(z1, z2);
    }

    public AABB(Vec3 from, Vec3 to) {
        this(from.f_82479_, from.f_82480_, from.f_82481_, to.f_82479_, to.f_82480_, to.f_82481_);
    }

    public static AABB m_165882_(Vec3 center, double xSize, double ySize, double zSize) {
        return new AABB(center.f_82479_ - xSize / 2.0D, center.f_82480_ - ySize / 2.0D, center.f_82481_ - zSize / 2.0D,
                center.f_82479_ + xSize / 2.0D, center.f_82480_ + ySize / 2.0D, center.f_82481_ + zSize / 2.0D);
    }

    public double m_82362_() {
        return f_82291_ - f_82288_;
    }

    public double m_82376_() {
        return f_82292_ - f_82289_;
    }

    public double m_82385_() {
        return f_82293_ - f_82290_;
    }

    public Vec3 m_82399_() {
        return new Vec3(Mth.m_14139_(0.5D, f_82288_, f_82291_), Mth.m_14139_(0.5D, f_82289_, f_82292_), Mth.m_14139_(0.5D, f_82290_, f_82293_));
    }

    public AABB m_82386_(double x, double y, double z) {
        return new AABB(f_82288_ + x, f_82289_ + y, f_82290_ + z, f_82291_ + x, f_82292_ + y, f_82293_ + z);
    }

    public AABB m_82383_(Vec3 offset) {
        return m_82386_(offset.f_82479_, offset.f_82480_, offset.f_82481_);
    }

    public AABB m_82377_(double x, double y, double z) {
        return new AABB(f_82288_ - x, f_82289_ - y, f_82290_ - z, f_82291_ + x, f_82292_ + y, f_82293_ + z);
    }

    public AABB m_82400_(double value) {
        return m_82377_(value, value, value);
    }

    public AABB m_82369_(Vec3 v) {
        double x1 = f_82288_, y1 = f_82289_, z1 = f_82290_, x2 = f_82291_, y2 = f_82292_, z2 = f_82293_;
        if (v.f_82479_ < 0.0D) x1 += v.f_82479_; else if (v.f_82479_ > 0.0D) x2 += v.f_82479_;
        if (v.f_82480_ < 0.0D) y1 += v.f_82480_; else if (v.f_82480_ > 0.0D) y2 += v.f_82480_;
        if (v.f_82481_ < 0.0D) z1 += v.f_82481_; else if (v.f_82481_ > 0.0D) z2 += v.f_82481_;
        return new AABB(x1, y1, z1, x2, y2, z2);
    }

    public boolean m_82381_(AABB o) {
        return f_82288_ < o.f_82291_ && f_82291_ > o.f_82288_ && f_82289_ < o.f_82292_ && f_82292_ > o.f_82289_
                && f_82290_ < o.f_82293_ && f_82293_ > o.f_82290_;
    }

    public boolean m_82390_(Vec3 v) {
        return v.f_82479_ >= f_82288_ && v.f_82479_ < f_82291_ && v.f_82480_ >= f_82289_ && v.f_82480_ < f_82292_
                && v.f_82481_ >= f_82290_ && v.f_82481_ < f_82293_;
    }

    public Optional<Vec3> m_82371_(Vec3 from, Vec3 to) {
        double[] t = {1.0D};
        Vec3 d = to.m_82546_(from);
        return faceHit(this, from, t, null, d) == null ? Optional.empty() : Optional.of(from.m_82549_(d.m_82490_(t[0])));
    }

    @Nullable
    public static BlockHitResult m_82342_(Iterable<AABB> boxes, Vec3 from, Vec3 to, BlockPos pos) {
        double[] t = {1.0D};
        Vec3 d = to.m_82546_(from);
        Direction face = null;
        for (AABB box : boxes) face = faceHit(box.m_82386_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), from, t, face, d);
        return face == null ? null : new BlockHitResult(from.m_82549_(d.m_82490_(t[0])), face, pos, false);
    }

    @Nullable
    private static Direction faceHit(AABB b, Vec3 s, double[] t, @Nullable Direction face, Vec3 d) {
        if (d.f_82479_ > 1.0E-7D) face = clipPoint(t, face, d.f_82479_, d.f_82480_, d.f_82481_, b.f_82288_, b.f_82289_, b.f_82292_, b.f_82290_, b.f_82293_, Direction.WEST, s.f_82479_, s.f_82480_, s.f_82481_);
        else if (d.f_82479_ < -1.0E-7D) face = clipPoint(t, face, d.f_82479_, d.f_82480_, d.f_82481_, b.f_82291_, b.f_82289_, b.f_82292_, b.f_82290_, b.f_82293_, Direction.EAST, s.f_82479_, s.f_82480_, s.f_82481_);
        if (d.f_82480_ > 1.0E-7D) face = clipPoint(t, face, d.f_82480_, d.f_82481_, d.f_82479_, b.f_82289_, b.f_82290_, b.f_82293_, b.f_82288_, b.f_82291_, Direction.DOWN, s.f_82480_, s.f_82481_, s.f_82479_);
        else if (d.f_82480_ < -1.0E-7D) face = clipPoint(t, face, d.f_82480_, d.f_82481_, d.f_82479_, b.f_82292_, b.f_82290_, b.f_82293_, b.f_82288_, b.f_82291_, Direction.UP, s.f_82480_, s.f_82481_, s.f_82479_);
        if (d.f_82481_ > 1.0E-7D) face = clipPoint(t, face, d.f_82481_, d.f_82479_, d.f_82480_, b.f_82290_, b.f_82288_, b.f_82291_, b.f_82289_, b.f_82292_, Direction.NORTH, s.f_82481_, s.f_82479_, s.f_82480_);
        else if (d.f_82481_ < -1.0E-7D) face = clipPoint(t, face, d.f_82481_, d.f_82479_, d.f_82480_, b.f_82293_, b.f_82288_, b.f_82291_, b.f_82289_, b.f_82292_, Direction.SOUTH, s.f_82481_, s.f_82479_, s.f_82480_);
        return face;
    }

    @Nullable
    private static Direction clipPoint(double[] t, @Nullable Direction face, double dSide, double dA, double dB, double side,
                                       double minA, double maxA, double minB, double maxB, Direction hitSide, double sSide, double sA, double sB) {
        double f = (side - sSide) / dSide;
        double a = sA + f * dA;
        double b = sB + f * dB;
        if (0.0D < f && f < t[0] && minA - 1.0E-7D < a && a < maxA + 1.0E-7D && minB - 1.0E-7D < b && b < maxB + 1.0E-7D) {
            t[0] = f;
            return hitSide;
        }
        return face;
    }

    public boolean equals(Object o) {
        return this == o || o instanceof AABB b && Double.compare(b.f_82288_, f_82288_) == 0 && Double.compare(b.f_82289_, f_82289_) == 0
                && Double.compare(b.f_82290_, f_82290_) == 0 && Double.compare(b.f_82291_, f_82291_) == 0
                && Double.compare(b.f_82292_, f_82292_) == 0 && Double.compare(b.f_82293_, f_82293_) == 0;
    }

    public int hashCode() {
        return java.util.Arrays.hashCode(new double[]{f_82288_, f_82289_, f_82290_, f_82291_, f_82292_, f_82293_});
    }

    public String toString() {
        return "AABB[" + f_82288_ + ", " + f_82289_ + ", " + f_82290_ + "] -> [" + f_82291_ + ", " + f_82292_ + ", " + f_82293_ + "]";
    }
}
