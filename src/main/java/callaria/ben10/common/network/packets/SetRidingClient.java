/*
 * Repeats on a client an attachment that the server has already made. Both ids are resolved in the
 * client world, m_7998_(vehicle, true) is called on the target, and m_6210_ is called on both
 * entities.
 */
package callaria.ben10.common.network.packets;

import callaria.ben10.common.network.IMessage;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class SetRidingClient implements IMessage<SetRidingClient>
{
    /**
     * targetID names the entity being attached and vehicleID the one it attaches to; the wire
     * order is target first, then vehicle.
     */
    private int targetID, vehicleID;

    public SetRidingClient(int targetID, int vehicleID)
    {
        this.targetID = targetID;
        this.vehicleID = vehicleID;
    }

    public SetRidingClient()
    {

    }

    @Override
    public void encode(SetRidingClient message, FriendlyByteBuf buffer)
    {
        buffer.writeInt(message.targetID);
        buffer.writeInt(message.vehicleID);
    }

    @Override
    public SetRidingClient decode(FriendlyByteBuf buffer)
    {
        return new SetRidingClient(buffer.readInt(), buffer.readInt());
    }

    @Override
    public void handle(SetRidingClient message, Supplier<NetworkEvent.Context> supplier)
    {
        supplier.get().enqueueWork(() -> {
            Entity vehicle = Minecraft.m_91087_().f_91073_.m_6815_(message.vehicleID);
            Entity target = Minecraft.m_91087_().f_91073_.m_6815_(message.targetID);
            // Either id may be missing from this client's world, and then nothing is applied.
            if (vehicle == null || target == null)
                return;

            // Uses the same call and the same true flag as the server, so both sides run the same
            // step.
            target.m_7998_(vehicle, true);
            System.out.println("vehicle: " + vehicle.m_7755_().getString());
            vehicle.m_6210_();
            target.m_6210_();
        });
        supplier.get().setPacketHandled(true);
    }
}
