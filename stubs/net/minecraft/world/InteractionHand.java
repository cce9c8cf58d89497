// Stand-in for Minecraft 1.20.1 InteractionHand: the hand a use or attack comes from.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
