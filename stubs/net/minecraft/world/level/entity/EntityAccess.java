// Stand-in for Minecraft 1.20.1 EntityAccess: what the entity storage asks of an entity.
package net.minecraft.world.level.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;

public interface EntityAccess {
    int m_19879_();

    BlockPos m_20183_();

    AABB m_20191_();
}
