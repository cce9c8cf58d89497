// Stand-in for net.minecraft.core.Registry (Minecraft 1.20.1): marker type for registry keys; the registries themselves are Forge's stand-in.
package net.minecraft.core;

public interface Registry<T> {
}
