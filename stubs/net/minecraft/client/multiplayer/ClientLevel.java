// Stand-in for Minecraft 1.20.1 ClientLevel: the client's copy of the world; local sounds and particles are recorded.
package net.minecraft.client.multiplayer;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public final Map<String, Integer> particles = new TreeMap<>();

    public ClientLevel(Consumer<String> log) {
        super(true, log);
    }

    public void tick() {
        gameTime++;
    }

    @Override
    public List<AbstractClientPlayer> m_6907_() {
        return entities.values().stream().filter(AbstractClientPlayer.class::isInstance).map(AbstractClientPlayer.class::cast).toList();
    }

    @Override
    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        if (player != null && player == Minecraft.m_91087_().f_91074_)
            log(String.format("sound %s at %.1f %.1f %.1f", sound.m_11660_(), x, y, z));
    }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        // Minecraft hands particles to its particle engine; this stub just counts calls per
        // particle string.
        particles.merge(particle.toString(), 1, Integer::sum);
    }
}
