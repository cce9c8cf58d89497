/*
 * Handles a request with no data that, on the server, calls m_204079_(20) on the sender when
 * m_5842_ holds and the sender is in Ripjaws form.
 */
package callaria.ben10.common.network.packets;

import callaria.ben10.common.aliens.Ripjaws;
import callaria.ben10.common.events.CommonEvents;
import callaria.ben10.common.network.IMessage;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SpinAttack implements IMessage<SpinAttack>
{
    @Override
    public void encode(SpinAttack message, FriendlyByteBuf buffer)
    {

    }

    @Override
    public SpinAttack decode(FriendlyByteBuf buffer)
    {
        return new SpinAttack();
    }

    @Override
    public void handle(SpinAttack message, Supplier<NetworkEvent.Context> supplier)
    {
        supplier.get().enqueueWork(() -> {
            ServerPlayer sender = supplier.get().getSender();
            // m_5842_ is tested first, so the transformation is looked up only when it holds; the
            // value 20 is passed on as is.
            if(sender.m_5842_() && CommonEvents.getTransformation(sender) instanceof Ripjaws.RipjawsTransformation) sender.m_204079_(20);
        });
        supplier.get().setPacketHandled(true);
    }
}
