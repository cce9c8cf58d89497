// Stand-in for Minecraft 1.20.1 EntityGetter: entities of a level by box and the players.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public interface EntityGetter {
    List<Entity> m_6249_(@Nullable Entity except, AABB area, Predicate<? super Entity> filter);

    default List<Entity> m_45933_(@Nullable Entity except, AABB area) {
        return m_6249_(except, area, entity -> !entity.m_5833_());
    }

    List<? extends Player> m_6907_();
}
