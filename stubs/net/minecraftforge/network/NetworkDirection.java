// Stand-in for NetworkDirection (Forge 47): which way a play message travels.
package net.minecraftforge.network;

/**
 * Only the two play directions; Forge also has the login ones.
 */
public enum NetworkDirection {
    PLAY_TO_SERVER, PLAY_TO_CLIENT
}
