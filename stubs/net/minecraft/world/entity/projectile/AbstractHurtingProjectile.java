// Stand-in for Minecraft 1.20.1 AbstractHurtingProjectile: flies along its motion, hits what is on the way, leaves a trail.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractHurtingProjectile extends Projectile {
    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_8119_() {
        if (!m_9236_().f_46443_ && m_19749_() == null) {
            m_146870_();
            return;
        }
        super.m_8119_();
        if (m_5931_())
            m_7311_(20);
        HitResult hit = ProjectileUtil.m_278158_(this, this::m_5603_);
        if (hit.m_6662_() != HitResult.Type.MISS)
            m_6532_(hit);
        Vec3 delta = m_20184_();
        // Only damps the motion, by 0.8 or 0.95; the game first adds the projectile's acceleration
        // power and then damps, so here a projectile can only slow down.
        m_20256_(delta.m_82490_(m_20069_() ? 0.8D : 0.95D));
        m_9236_().m_7106_(m_5967_(), m_20185_(), m_20186_() + 0.5D, m_20189_(), 0, 0, 0);
        m_6034_(m_20185_() + delta.f_82479_, m_20186_() + delta.f_82480_, m_20189_() + delta.f_82481_);
    }

    protected boolean m_5931_() {
        return true;
    }

    protected ParticleOptions m_5967_() {
        return ParticleTypes.f_123762_;
    }
}
