// Stand-in for Minecraft 1.20.1 ArmedModel: models that can hold items.
package net.minecraft.client.model;

public interface ArmedModel {
}
