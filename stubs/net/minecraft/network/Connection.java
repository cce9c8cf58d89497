// Stand-in for Minecraft 1.20.1 Connection: a player's link between server and client; only the local client's reaches a client in this JVM.
package net.minecraft.network;

import net.minecraft.server.level.ServerPlayer;

public class Connection {
    private final ServerPlayer player;
    private final boolean local;

    public Connection(ServerPlayer player, boolean local) {
        this.player = player;
        this.local = local;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public boolean isLocal() {
        return local;
    }
}
