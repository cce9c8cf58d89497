/*
 * Packet contract: encode writes a message's fields to the buffer, decode reads them back in the
 * same order, and handle acts on the result.
 */
package callaria.ben10.common.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public interface IMessage<T> {

    void encode(T msg, FriendlyByteBuf packetBuffer);

    T decode(FriendlyByteBuf packetBuffer);

    void handle(T message, Supplier<NetworkEvent.Context> ctx);

}
