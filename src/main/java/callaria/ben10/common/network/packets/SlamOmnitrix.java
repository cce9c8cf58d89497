/*
 * Handles a signal with no data that calls slam, with the sender, on the Omnitrix in the sender's
 * wrist clothes slot.
 */
package callaria.ben10.common.network.packets;

import callaria.ben10.common.capabilities.OmnitrixProvider;
import callaria.ben10.common.network.IMessage;

import grillo78.clothes_mod.common.capabilities.ClothesProvider;
import grillo78.clothes_mod.common.items.ClothesSlot;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SlamOmnitrix implements IMessage<SlamOmnitrix>
{

    /**
     * The message is empty, so decode simply returns a new instance.
     */
    @Override
    public void encode(SlamOmnitrix message, FriendlyByteBuf buffer)
    {

    }

    @Override
    public SlamOmnitrix decode(FriendlyByteBuf buffer)
    {
        return new SlamOmnitrix();
    }

    @Override
    public void handle(SlamOmnitrix message, Supplier<NetworkEvent.Context> supplier)
    {
        supplier.get().enqueueWork(() -> {
            supplier.get().getSender().getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent(clothes -> {
                clothes.getInventory().getStackInSlot(ClothesSlot.WRIST.getID()).getCapability(OmnitrixProvider.OMNITRIX).ifPresent(omnitrix -> {
                    // No form check or sync happens here, so slam decides what happens; with no
                    // Omnitrix on the wrist, nothing runs.
                    omnitrix.slam(supplier.get().getSender());
                });
            });
        });
        supplier.get().setPacketHandled(true);
    }
}
