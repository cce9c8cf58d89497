// Stand-in for Minecraft 1.20.1 Explosion: where and how big; the stand-in records it instead of breaking the world.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public record Explosion(@Nullable Entity source, Vec3 center, float radius, boolean fire, Level.ExplosionInteraction interaction) {
}
