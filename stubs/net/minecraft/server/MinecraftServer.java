// Stand-in for Minecraft 1.20.1 MinecraftServer: the integrated server with one level on a stone floor.
package net.minecraft.server;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;

public class MinecraftServer {
    private final ServerLevel overworld;

    public MinecraftServer(Consumer<String> log) {
        overworld = new ServerLevel(this, log);
        for (int x = -16; x <= 16; x++)
            for (int z = -16; z <= 16; z++)
                overworld.m_7731_(new BlockPos(x, 0, z), Blocks.f_50069_.m_49966_(), 2);
    }

    public ServerLevel m_129783_() {
        return overworld;
    }

    public Iterable<ServerLevel> m_129785_() {
        return List.of(overworld);
    }

    /**
     * hasTimeLeft is ignored and only the one level ticks; the game's server tick does much more.
     */
    public void m_5705_(BooleanSupplier hasTimeLeft) {
        overworld.tick();
    }
}
