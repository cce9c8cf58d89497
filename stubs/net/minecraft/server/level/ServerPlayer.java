// Stand-in for Minecraft 1.20.1 ServerPlayer: the server's player, with its connection; chat it is sent is recorded.
package net.minecraft.server.level;

import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerGamePacketListenerImpl f_8906_;
    public boolean creative;

    public ServerPlayer(ServerLevel level, String name, boolean localClient) {
        super(level, name);
        this.f_8906_ = new ServerGamePacketListenerImpl(new Connection(this, localClient), this);
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    @Override
    public boolean m_7500_() {
        return creative;
    }

    @Override
    public void m_213846_(Component message) {
        // Chat is only logged through the level here; Minecraft's ServerPlayer sends the message
        // to the player's client.
        m_9236_().log("chat to " + getScoreboardName() + ": " + message.getString());
    }

    @Override
    protected boolean isControlledByLocalInstance() {
        return !f_8906_.f_9742_.isLocal();
    }
}
