// Stand-in for Minecraft 1.20.1 ProjectileUtil: what a segment hits, blocks first, then the nearest entity box it crosses.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    public static HitResult m_278158_(Entity projectile, Predicate<Entity> filter) {
        Vec3 start = projectile.m_20182_();
        Vec3 end = start.m_82549_(projectile.m_20184_());
        HitResult hit = projectile.m_9236_().clip(start, end);
        if (hit.m_6662_() != HitResult.Type.MISS)
            end = hit.m_82450_();
        AABB box = projectile.m_20191_().m_82369_(projectile.m_20184_()).m_82400_(1.0D);
        EntityHitResult entityHit = find(projectile, start, end, box, filter, Double.MAX_VALUE, 0.3D);
        return entityHit != null ? entityHit : hit;
    }

    @Nullable
    public static EntityHitResult m_37287_(Entity shooter, Vec3 start, Vec3 end, AABB box, Predicate<Entity> filter, double distance) {
        return find(shooter, start, end, box, filter, distance, 0.0D);
    }

    @Nullable
    private static EntityHitResult find(Entity shooter, Vec3 start, Vec3 end, AABB box, Predicate<Entity> filter, double distance, double inflate) {
        Entity found = null;
        Vec3 foundAt = null;
        double nearest = distance;
        for (Entity entity : shooter.m_9236_().m_6249_(shooter, box, filter)) {
            AABB entityBox = entity.m_20191_().m_82400_(inflate);
            Optional<Vec3> clip = entityBox.m_82371_(start, end);
            // An entity whose box holds the start is hit at distance zero on both paths here; the
            // game makes this check only in the shooter search, where it also treats the shooter's
            // own vehicle apart.
            if (entityBox.m_82390_(start)) {
                found = entity;
                foundAt = clip.orElse(start);
                nearest = 0;
            } else if (clip.isPresent() && start.m_82554_(clip.get()) < nearest) {
                found = entity;
                foundAt = clip.get();
                nearest = start.m_82554_(foundAt);
            }
        }
        return found == null ? null : new EntityHitResult(found, foundAt);
    }
}
