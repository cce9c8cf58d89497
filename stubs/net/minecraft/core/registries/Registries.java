// Stand-in for net.minecraft.core.registries.Registries (Minecraft 1.20.1): keys of the registries the mod and host name.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.CreativeModeTab;

public class Registries {
    public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ = ResourceKey.m_135788_(new ResourceLocation("creative_mode_tab"));
    public static final ResourceKey<Registry<DamageType>> f_256808_ = ResourceKey.m_135788_(new ResourceLocation("damage_type"));
}
