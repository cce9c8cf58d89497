// Stand-in for Minecraft 1.20.1 DamageSources: the damage sources the game and the mod deal.
package net.minecraft.world.damagesource;

import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private static final DamageType IN_FIRE = new DamageType("inFire", Set.of(DamageTypeTags.f_268745_));
    private static final DamageType ON_FIRE = new DamageType("onFire", Set.of(DamageTypeTags.f_268745_));
    private static final DamageType PLAYER_ATTACK = new DamageType("player", Set.of());
    private static final DamageType MOB_PROJECTILE = new DamageType("mob", Set.of());
    /**
     * Fall and drowning carry no tags here. In Minecraft they are in the is_fall and is_drowning
     * tags, so tag checks on these sources give different answers.
     */
    private static final DamageType FALL = new DamageType("fall", Set.of());
    private static final DamageType DROWN = new DamageType("drown", Set.of());

    public DamageSource m_269233_() {
        return new DamageSource(IN_FIRE, null, null);
    }

    public DamageSource m_269549_() {
        return new DamageSource(ON_FIRE, null, null);
    }

    public DamageSource m_268989_() {
        return new DamageSource(FALL, null, null);
    }

    public DamageSource m_269063_() {
        return new DamageSource(DROWN, null, null);
    }

    public DamageSource m_269075_(Player player) {
        return new DamageSource(PLAYER_ATTACK, player, player);
    }

    public DamageSource m_269299_(Entity projectile, @Nullable LivingEntity thrower) {
        return new DamageSource(MOB_PROJECTILE, projectile, thrower);
    }
}
