// Stand-in for Minecraft 1.20.1 Screen: an open screen (chat, inventory, menu) that takes the keyboard; nothing is drawn.
package net.minecraft.client.gui.screens;

public abstract class Screen {
}
