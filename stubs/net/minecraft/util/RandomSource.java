// Stand-in for net.minecraft.util.RandomSource (Minecraft 1.20.1): the game's random number source.
package net.minecraft.util;

public interface RandomSource {
    static RandomSource m_216327_() {
        return new LegacyRandomSource(new java.util.Random().nextLong());
    }

    static RandomSource m_216335_(long seed) {
        return new LegacyRandomSource(seed);
    }

    double m_188500_();

    float m_188501_();

    int m_188503_(int bound);

    boolean m_188505_();

    double m_188583_();
}
