// Stand-in for Minecraft 1.20.1 RangedAttribute: an attribute kept between a minimum and a maximum.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.util.Mth;

public class RangedAttribute extends Attribute {
    private final double minValue;
    private final double maxValue;

    public RangedAttribute(String descriptionId, double defaultValue, double min, double max) {
        super(descriptionId, defaultValue);
        this.minValue = min;
        this.maxValue = max;
    }

    @Override
    public double m_6740_(double value) {
        // Minecraft maps NaN to the minimum; this hands it to m_14008_ unchanged.
        return Mth.m_14008_(value, minValue, maxValue);
    }
}
