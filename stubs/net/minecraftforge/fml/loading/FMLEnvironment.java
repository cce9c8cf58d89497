// Stand-in for FMLEnvironment (Forge 47): an installed client game.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /**
     * Always client and production here, while FML sets both at launch.
     */
    public static final Dist dist = Dist.CLIENT;
    public static final boolean production = true;
}
