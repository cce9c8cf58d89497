// Stand-in for ForgeEventFactory (Forge 47): the mob-griefing question, answered from the level's rule.
package net.minecraftforge.event;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ForgeEventFactory {
    /**
     * No event is fired, unlike Forge, so listeners cannot override the level's rule.
     */
    public static boolean getMobGriefingEvent(Level level, @Nullable Entity entity) { return level.mobGriefing; }
}
