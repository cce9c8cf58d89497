// Stand-in for net.minecraft.tags.DamageTypeTags (Minecraft 1.20.1): the damage-type tags the mod checks.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class DamageTypeTags {
    public static final TagKey<DamageType> f_268745_ = TagKey.m_203868_(Registries.f_256808_, new ResourceLocation("is_fire"));
}
