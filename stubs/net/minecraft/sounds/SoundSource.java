// Stand-in for Minecraft 1.20.1 SoundSource: sound categories.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER, BLOCKS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT
}
