/*
 * Carries a scroll direction from client to server. There it is handed, with the sender, to scroll
 * on the Omnitrix found in the sender's wrist clothes slot.
 */
package callaria.ben10.common.network.packets;

import callaria.ben10.common.capabilities.OmnitrixProvider;
import callaria.ben10.common.network.IMessage;

import grillo78.clothes_mod.common.capabilities.ClothesProvider;
import grillo78.clothes_mod.common.items.ClothesSlot;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ScrollOmnitrix implements IMessage<ScrollOmnitrix>
{
    /**
     * Written and read as a single int and passed on unchanged, so scroll decides what each value
     * means.
     */
    private int direction;

    /**
     * Leaves direction at 0, which is enough for an instance whose only job is to have decode
     * called on it.
     */
    public ScrollOmnitrix()
    {
    }

    public ScrollOmnitrix(int direction)
    {
        this.direction = direction;
    }

    @Override
    public void encode(ScrollOmnitrix message, FriendlyByteBuf buffer)
    {
        // Encode and decode must stay in step: one int out, one int in.
        buffer.writeInt(message.direction);
    }

    @Override
    public ScrollOmnitrix decode(FriendlyByteBuf buffer)
    {
        return new ScrollOmnitrix(buffer.readInt());
    }

    @Override
    public void handle(ScrollOmnitrix message, Supplier<NetworkEvent.Context> supplier)
    {
        supplier.get().enqueueWork(() -> {
            supplier.get().getSender().getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent(clothes -> {
                clothes.getInventory().getStackInSlot(ClothesSlot.WRIST.getID()).getCapability(OmnitrixProvider.OMNITRIX).ifPresent(omnitrix -> {
                    // Unlike the toggle packets, there is no form check and no clothes sync here;
                    // that is left to scroll.
                    omnitrix.scroll(supplier.get().getSender(), message.direction);
                });
            });
        });
        supplier.get().setPacketHandled(true);
    }
}
