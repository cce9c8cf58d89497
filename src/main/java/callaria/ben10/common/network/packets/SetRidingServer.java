/*
 * Handles a client request to attach one entity to another, checks it on the server, applies it,
 * and echoes it to clients as SetRidingClient. Both ids are resolved in the sender's m_9236_. The
 * sender's transformation decides which role the sender must fill and who the other party is. A
 * distance test on that other party then gates the attachment.
 */
package callaria.ben10.common.network.packets;

import callaria.ben10.common.aliens.Stinkfly;
import callaria.ben10.common.aliens.Transformation;
import callaria.ben10.common.aliens.Upgrade;
import callaria.ben10.common.events.CommonEvents;
import callaria.ben10.common.network.IMessage;
import callaria.ben10.common.network.PacketHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public class SetRidingServer implements IMessage<SetRidingServer>
{

    /**
     * Same wire order as SetRidingClient, target first and then vehicle, so the ids can be
     * forwarded as is.
     */
    private int targetID, vehicleID;

    public SetRidingServer(int targetID, int vehicleID)
    {
        this.targetID = targetID;
        this.vehicleID = vehicleID;
    }

    public SetRidingServer()
    {

    }

    @Override
    public void encode(SetRidingServer message, FriendlyByteBuf buffer)
    {
        buffer.writeInt(message.targetID);
        buffer.writeInt(message.vehicleID);
    }

    @Override
    public SetRidingServer decode(FriendlyByteBuf buffer)
    {
        return new SetRidingServer(buffer.readInt(), buffer.readInt());
    }

    @Override
    public void handle(SetRidingServer message, Supplier<NetworkEvent.Context> supplier)
    {
        supplier.get().enqueueWork(() -> {
            ServerPlayer sender = supplier.get().getSender();
            Entity vehicle = sender.m_9236_().m_6815_(message.vehicleID);
            Entity target = sender.m_9236_().m_6815_(message.targetID);
            Transformation transformation = CommonEvents.getTransformation(sender);
            // Upgrade merges itself into a player, Stinkfly carries another entity, each within reach
            Entity other = transformation instanceof Upgrade.UpgradeTransformation && target == sender && vehicle instanceof Player ? vehicle
                    : transformation instanceof Stinkfly.StinkflyTransformation && vehicle == sender ? target : null;
            // Any role mismatch yields null and stops here, as does an id that doesn't resolve: a
            // null vehicle isn't a Player, and a null target leaves other null. Otherwise the
            // m_82557_ of the two m_20182_ positions must not exceed 36.
            if (other == null || other.m_20182_().m_82557_(sender.m_20182_()) > 36)
                return;

            // The server applies the attachment before telling clients, and the echo reuses the
            // ids exactly as the client sent them.
            target.m_7998_(vehicle, true);
            vehicle.m_6210_();
            target.m_6210_();

            // Every player returned by the sender's m_284548_().m_6907_() gets the SetRidingClient
            // copy.
            for(ServerPlayer serverPlayer : sender.m_284548_().m_6907_())
            {
                PacketHandler.INSTANCE.sendTo(new SetRidingClient(message.targetID, message.vehicleID), serverPlayer.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
            }
        });
        supplier.get().setPacketHandled(true);
    }
}
