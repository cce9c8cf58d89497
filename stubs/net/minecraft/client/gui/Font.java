// Stand-in for Minecraft 1.20.1 Font: the client font (no glyphs are drawn here).
package net.minecraft.client.gui;

public class Font {
}
