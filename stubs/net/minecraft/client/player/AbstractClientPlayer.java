// Stand-in for Minecraft 1.20.1 AbstractClientPlayer: a player as the client sees it (skin model name).
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class AbstractClientPlayer extends Player {
    public boolean creative;
    public boolean slim;

    public AbstractClientPlayer(ClientLevel level, String name) {
        super(level, name);
    }

    /**
     * Set by a flag, not the skin.
     */
    public String m_108564_() {
        return slim ? "slim" : "default";
    }

    @Override
    public boolean m_7500_() {
        return creative;
    }

    @Override
    protected boolean isControlledByLocalInstance() {
        return false;
    }
}
