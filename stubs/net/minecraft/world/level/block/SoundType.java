// Stand-in for net.minecraft.world.level.block.SoundType (Minecraft 1.20.1): a block's sound set, named by its vanilla name.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType f_56742_ = new SoundType("stone", 1.0F, 1.0F);
    public static final SoundType f_56750_ = new SoundType("slime_block", 1.0F, 1.0F);
    private final String name;
    private final float volume;
    private final float pitch;

    public SoundType(String name, float volume, float pitch) {
        this.name = name;
        this.volume = volume;
        this.pitch = pitch;
    }

    public String toString() {
        return name + "(volume=" + volume + ", pitch=" + pitch + ")";
    }
}
