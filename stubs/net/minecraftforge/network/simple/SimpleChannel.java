// Stand-in for SimpleChannel (Forge 47): messages are encoded to a FriendlyByteBuf (id first), decoded and handled on the other side.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private record Message<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final Map<Integer, Message<?>> byId = new HashMap<>();
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder,
            BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        if (index < 0 || index > 255 || byId.containsKey(index) || byType.containsKey(messageType)) {
            throw new IllegalArgumentException("Bad or duplicate message " + index + " " + messageType.getName() + " on channel " + name);
        }
        Message<MSG> message = new Message<>(index, messageType, encoder, decoder, messageConsumer);
        byId.put(index, message);
        byType.put(messageType, message);
    }

    public int getMessageCount() { return byId.size(); }

    public <MSG> void sendToServer(MSG message) {
        Connection connection = Minecraft.m_91087_().getLocalConnection();
        if (connection == null) {
            throw new IllegalStateException("Not connected to a server: cannot send " + message.getClass().getName());
        }
        // Nothing travels over a network: the message is encoded, decoded and handled at once on
        // the calling thread, with the local connection's player as sender.
        deliver(message, NetworkDirection.PLAY_TO_SERVER, connection.getPlayer());
    }

    public <MSG> void sendTo(MSG message, Connection manager, NetworkDirection direction) {
        if (direction == NetworkDirection.PLAY_TO_SERVER) {
            deliver(message, direction, manager.getPlayer());
        } else if (manager.isLocal()) {
            deliver(message, direction, null);
        } else {
            // For a remote connection the message is only encoded and the buffer dropped, so no
            // handler runs, unlike Forge, which sends the packet.
            encode(message);
        }
    }

    @SuppressWarnings("unchecked")
    private <MSG> FriendlyByteBuf encode(MSG message) {
        Message<MSG> codec = (Message<MSG>) byType.get(message.getClass());
        if (codec == null) {
            throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on channel " + name);
        }
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.writeByte((byte) codec.id());
        codec.encoder().accept(message, buf);
        return buf;
    }

    private void deliver(Object message, NetworkDirection direction, @Nullable ServerPlayer sender) {
        FriendlyByteBuf buf = encode(message);
        int id = buf.readByte() & 0xFF;
        Message<?> codec = byId.get(id);
        if (codec == null) {
            throw new IllegalStateException("Received unknown message id " + id + " on channel " + name);
        }
        handle(codec, buf, new NetworkEvent.Context(direction, sender));
    }

    private static <M> void handle(Message<M> codec, FriendlyByteBuf buf, NetworkEvent.Context context) {
        M decoded = codec.decoder().apply(buf);
        codec.handler().accept(decoded, () -> context);
    }
}
