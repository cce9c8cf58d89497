// Stand-in for Minecraft 1.20.1 ServerLevel: ticks entities and passengers, random-ticks blocks, tells the client's copy of changed blocks.
package net.minecraft.server.level;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final RandomSource random = RandomSource.m_216327_();
    public int randomTickSpeed = 3;
    @Nullable
    public Level follower;

    public ServerLevel(MinecraftServer server, Consumer<String> log) {
        super(false, log);
        this.server = server;
    }

    // The client's copy of the world: told of every block change, as the block update packets do
    public void setFollower(Level follower) {
        this.follower = follower;
        blocks.forEach((pos, state) -> follower.m_7731_(pos, state, 2));
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        return entities.values().stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (!super.m_7731_(pos, state, flags))
            return false;
        log("block " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() + " -> " + state);
        if (follower != null)
            follower.m_7731_(pos, state, flags);
        return true;
    }

    @Override
    public boolean m_7967_(Entity entity) {
        super.m_7967_(entity);
        log("spawned " + entity.m_6095_() + " #" + entity.m_19879_());
        return true;
    }

    @Override
    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        if (!(except instanceof ServerPlayer player && player.f_8906_.f_9742_.isLocal()))
            log(String.format("sound %s at %.1f %.1f %.1f", sound.m_11660_(), x, y, z));
    }

    public void tick() {
        gameTime++;
        // Each block gets a chance of randomTickSpeed in 4096 per tick; the game instead picks
        // randomTickSpeed random positions in each 16x16x16 section, the same rate on average.
        for (Map.Entry<BlockPos, BlockState> block : List.copyOf(blocks.entrySet()))
            if (block.getValue().m_60823_() && random.m_188503_(4096) < randomTickSpeed)
                block.getValue().m_60734_().m_213898_(block.getValue(), this, block.getKey(), random);
        for (Entity entity : getAllEntities()) {
            if (!entity.m_213877_() && entity.m_20202_() == null) {
                entity.m_8119_();
                // Only direct passengers get rideTick here; the game also ticks each passenger's
                // own passengers, so a rider on a rider is not ticked.
                for (Entity passenger : entity.m_20197_())
                    passenger.m_6083_();
            }
            if (entity.m_213877_()) {
                removeEntity(entity);
                log("removed " + entity.m_6095_() + " #" + entity.m_19879_());
            }
        }
    }
}
