/*
 * Toggles flight for the current form of the Omnitrix in the sender's wrist clothes slot, but only
 * for Heatblast or Stinkfly, then broadcasts the clothes state. Other forms, or no Omnitrix, leave
 * the request with no effect.
 */
package callaria.ben10.common.network.packets;

import callaria.ben10.common.aliens.Heatblast;
import callaria.ben10.common.aliens.Stinkfly;
import callaria.ben10.common.capabilities.OmnitrixProvider;
import callaria.ben10.common.network.IMessage;

import grillo78.clothes_mod.common.capabilities.ClothesProvider;
import grillo78.clothes_mod.common.items.ClothesSlot;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class StartFlying implements IMessage<StartFlying>
{

    @Override
    public void encode(StartFlying message, FriendlyByteBuf buffer)
    {

    }

    @Override
    public StartFlying decode(FriendlyByteBuf buffer)
    {
        return new StartFlying();
    }

    @Override
    public void handle(StartFlying message, Supplier<NetworkEvent.Context> supplier)
    {
        // The capability chain runs inside the queued task, so it reads and changes state on the
        // main thread.
        supplier.get().enqueueWork(() -> supplier.get().getSender().getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent(clothes -> {
            clothes.getInventory().getStackInSlot(ClothesSlot.WRIST.getID()).getCapability(OmnitrixProvider.OMNITRIX).ifPresent(omnitrix -> {
                if (omnitrix.getCurrentTransformation() instanceof Heatblast.HeatblastTransformation || omnitrix.getCurrentTransformation() instanceof Stinkfly.StinkflyTransformation) {
                    // Flips isFlying and passes the sender to setFlying so the form can act on the
                    // player as well as its flag; a second packet flips it back.
                    omnitrix.getCurrentTransformation().setFlying(!omnitrix.getCurrentTransformation().isFlying(), supplier.get().getSender());
                    clothes.syncToAll(supplier.get().getSender().m_9236_());
                }
            });
        }));
        supplier.get().setPacketHandled(true);
    }
}
