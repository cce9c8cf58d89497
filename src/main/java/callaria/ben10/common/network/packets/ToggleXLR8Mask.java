/*
 * Toggles the mask flag of the sender's current transformation when it is XLR8's, reached through
 * the omnitrix capability of the wrist-slot stack. It then syncs the clothes capability to all. No
 * payload is sent: decode just makes a new instance, and the new flag is the inverse of the
 * server-side value.
 */
package callaria.ben10.common.network.packets;

import callaria.ben10.common.aliens.XLR8;
import callaria.ben10.common.capabilities.OmnitrixProvider;
import callaria.ben10.common.network.IMessage;

import grillo78.clothes_mod.common.capabilities.ClothesProvider;
import grillo78.clothes_mod.common.items.ClothesSlot;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ToggleXLR8Mask implements IMessage<ToggleXLR8Mask> {

    @Override
    public void encode(ToggleXLR8Mask message, FriendlyByteBuf buffer) {

    }

    @Override
    public ToggleXLR8Mask decode(FriendlyByteBuf buffer) {
        return new ToggleXLR8Mask();
    }

    @Override
    public void handle(ToggleXLR8Mask message, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ctx.get().getSender().getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent((clothes) -> {
                clothes.getInventory().getStackInSlot(ClothesSlot.WRIST.getID()).getCapability(OmnitrixProvider.OMNITRIX).ifPresent((omnitrix) -> {
                            // The instanceof check guards the casts below; without it, other
                            // transformations would throw ClassCastException.
                            if (omnitrix.getCurrentTransformation() instanceof XLR8.XLR8Transformation) {
                                ((XLR8.XLR8Transformation) omnitrix.getCurrentTransformation()).setUsingMask(!((XLR8.XLR8Transformation) omnitrix.getCurrentTransformation()).isUsingMask());
                                clothes.syncToAll(ctx.get().getSender().m_9236_());
                            }
                        }
                );
            });
        });
        // Set right after queuing, not after the toggle completes.
        ctx.get().setPacketHandled(true);
    }
}
