// Stand-in for net.minecraft.util.StringRepresentable (Minecraft 1.20.1): a value with a serialized lower-case name.
package net.minecraft.util;

public interface StringRepresentable {
    String m_7912_();
}
