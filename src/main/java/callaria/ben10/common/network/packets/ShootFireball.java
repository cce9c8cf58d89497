/*
 * Handles a request with no data to spawn a Fireball owned by the sender. The server ignores it
 * unless the sender's current transformation is Heatblast.
 */
package callaria.ben10.common.network.packets;

import callaria.ben10.common.aliens.Heatblast;
import callaria.ben10.common.entities.Fireball;
import callaria.ben10.common.entities.ModEntities;
import callaria.ben10.common.events.CommonEvents;
import callaria.ben10.common.network.IMessage;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ShootFireball implements IMessage<ShootFireball>
{
    @Override
    public void encode(ShootFireball message, FriendlyByteBuf buffer)
    {

    }

    @Override
    public ShootFireball decode(FriendlyByteBuf buffer)
    {
        return new ShootFireball();
    }

    @Override
    public void handle(ShootFireball message, Supplier<NetworkEvent.Context> supplier)
    {
        supplier.get().enqueueWork(() -> {
            ServerPlayer player = supplier.get().getSender();
            // The form is read through CommonEvents.getTransformation, not through the clothes
            // capability; any other result drops the request.
            if (!(CommonEvents.getTransformation(player) instanceof Heatblast.HeatblastTransformation))
                return;
            // The packet carries no aim or position, so the Fireball is built from the player
            // alone and added to the player's m_9236_ with m_7967_.
            Fireball fireball = new Fireball(player, ModEntities.FIREBALL.get(), player.m_9236_());
            player.m_9236_().m_7967_(fireball);
        });
        supplier.get().setPacketHandled(true);
    }
}
