// Stand-in for net.minecraft.core.particles.ParticleTypes (Minecraft 1.20.1): the vanilla particle types the mod spawns.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    public static final SimpleParticleType f_123744_ = new SimpleParticleType(new ResourceLocation("flame"));
    public static final SimpleParticleType f_123753_ = new SimpleParticleType(new ResourceLocation("item_slime"));
    public static final SimpleParticleType f_123762_ = new SimpleParticleType(new ResourceLocation("smoke"));
}
