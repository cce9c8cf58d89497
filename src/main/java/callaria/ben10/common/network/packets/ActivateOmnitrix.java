/*
 * Empty packet that asks the server to call activate, with the sender, on the omnitrix found in
 * the sending player's wrist clothes slot.
 */
package callaria.ben10.common.network.packets;

import callaria.ben10.common.capabilities.OmnitrixProvider;
import callaria.ben10.common.network.IMessage;

import grillo78.clothes_mod.common.capabilities.ClothesProvider;
import grillo78.clothes_mod.common.items.ClothesSlot;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ActivateOmnitrix implements IMessage<ActivateOmnitrix> {
    @Override
    public void encode(ActivateOmnitrix message, FriendlyByteBuf packetBuffer) {

    }

    @Override
    public ActivateOmnitrix decode(FriendlyByteBuf packetBuffer) {
        return new ActivateOmnitrix();
    }

    @Override
    public void handle(ActivateOmnitrix message, Supplier<NetworkEvent.Context> ctx) {
        // Runs on the main thread. If the sender has no clothes capability, or the wrist stack has
        // no omnitrix capability, nothing happens.
        ctx.get().enqueueWork(() -> {
            ctx.get().getSender().getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent(clothes -> {
                clothes.getInventory().getStackInSlot(ClothesSlot.WRIST.getID()).getCapability(OmnitrixProvider.OMNITRIX).ifPresent(omnitrix -> {
                    omnitrix.activate(ctx.get().getSender());
                });
            });
        });
        // This is set at once, outside the queued work, so the packet counts as handled even when
        // the lookups find nothing.
        ctx.get().setPacketHandled(true);
    }
}
