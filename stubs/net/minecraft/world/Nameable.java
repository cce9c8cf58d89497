// Stand-in for Minecraft 1.20.1 Nameable: things with a display name.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public interface Nameable {
    Component m_7755_();
}
