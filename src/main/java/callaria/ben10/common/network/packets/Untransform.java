/*
 * Asks the server to call untransform on the omnitrix capability of the stack in the sender's
 * wrist clothing slot. The message has no payload. Nothing happens if the sender lacks the clothes
 * capability or the wrist stack lacks an omnitrix.
 */
package callaria.ben10.common.network.packets;

import callaria.ben10.common.capabilities.OmnitrixProvider;
import callaria.ben10.common.network.IMessage;

import grillo78.clothes_mod.common.capabilities.ClothesProvider;
import grillo78.clothes_mod.common.items.ClothesSlot;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class Untransform implements IMessage<Untransform> {

    @Override
    public void encode(Untransform message, FriendlyByteBuf buffer) {

    }

    @Override
    public Untransform decode(FriendlyByteBuf buffer) {
        return new Untransform();
    }

    @Override
    public void handle(Untransform message, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ctx.get().getSender().getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent((clothes) -> {
                clothes.getInventory().getStackInSlot(ClothesSlot.WRIST.getID()).getCapability(OmnitrixProvider.OMNITRIX).ifPresent((omnitrix) -> {
                            // Unlike the toggle packets, there is no check on the transformation
                            // type and no syncToAll call in this handler.
                            omnitrix.untransform(ctx.get().getSender());
                        }
                );
            });
        });
        // Runs before the queued untransform.
        ctx.get().setPacketHandled(true);
    }
}
