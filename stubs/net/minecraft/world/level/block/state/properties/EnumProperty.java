// Stand-in for net.minecraft.world.level.block.state.properties.EnumProperty (Minecraft 1.20.1): a property over enum values named by their serialized names.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;
import net.minecraft.util.StringRepresentable;

public class EnumProperty<T extends Enum<T> & StringRepresentable> extends Property<T> {
    private final List<T> values;

    protected EnumProperty(String name, Class<T> clazz, Collection<T> values) {
        super(name, clazz);
        // No check here for two values sharing a serialized name, which the game rejects.
        this.values = List.copyOf(values);
    }

    public Collection<T> m_6908_() {
        return values;
    }

    public String m_6940_(T value) {
        return value.m_7912_();
    }

    public boolean equals(Object o) {
        return super.equals(o) && o instanceof EnumProperty<?> p && values.equals(p.values);
    }

    public int hashCode() {
        return 31 * super.hashCode() + values.hashCode();
    }
}
