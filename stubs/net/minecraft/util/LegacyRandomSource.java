// Stand-in for net.minecraft.world.level.levelgen.LegacyRandomSource (Minecraft 1.20.1), kept in net.minecraft.util: the 48-bit LCG random source (same sequences as java.util.Random).
package net.minecraft.util;

import java.util.Random;

public class LegacyRandomSource implements RandomSource {
    private final Random random;

    public LegacyRandomSource(long seed) {
        random = new Random(seed);
    }

    public double m_188500_() {
        return random.nextDouble();
    }

    public float m_188501_() {
        return random.nextFloat();
    }

    public int m_188503_(int bound) {
        return random.nextInt(bound);
    }

    public boolean m_188505_() {
        return random.nextBoolean();
    }

    public double m_188583_() {
        return random.nextGaussian();
    }
}
