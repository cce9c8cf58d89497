/*
 * Handles a request with no data to spawn a StickyBall owned by the sender. It only takes effect
 * while CommonEvents reports a Stinkfly transformation.
 */
package callaria.ben10.common.network.packets;

import callaria.ben10.common.aliens.Stinkfly;
import callaria.ben10.common.entities.ModEntities;
import callaria.ben10.common.entities.StickyBall;
import callaria.ben10.common.events.CommonEvents;
import callaria.ben10.common.network.IMessage;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class ShootStickyBall implements IMessage<ShootStickyBall>
{
    @Override
    public void encode(ShootStickyBall message, FriendlyByteBuf buffer)
    {

    }

    @Override
    public ShootStickyBall decode(FriendlyByteBuf buffer)
    {
        return new ShootStickyBall();
    }

    @Override
    public void handle(ShootStickyBall message, Supplier<NetworkEvent.Context> supplier)
    {
        supplier.get().enqueueWork(() -> {
            ServerPlayer player = supplier.get().getSender();
            // Any other form, or a result that isn't a StinkflyTransformation, returns before
            // anything is created.
            if (!(CommonEvents.getTransformation(player) instanceof Stinkfly.StinkflyTransformation))
                return;
            // The client sends nothing about where to shoot, so the StickyBall gets only the
            // player, its entity type and the player's m_9236_, and is then added with m_7967_.
            StickyBall stickyBall = new StickyBall(player, ModEntities.STICKY_BALL.get(), player.m_9236_());
            player.m_9236_().m_7967_(stickyBall);
        });
        supplier.get().setPacketHandled(true);
    }
}
