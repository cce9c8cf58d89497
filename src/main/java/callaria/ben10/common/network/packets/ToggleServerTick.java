/*
 * Carries one float from client to server, where it becomes the slow-motion value of the sender's
 * current transformation, but only when that transformation is XLR8's. The transformation is
 * reached through the omnitrix capability of the stack in the sender's wrist clothing slot. encode
 * writes the float and decode reads it back, so both must stay in step. After the change, the
 * clothes capability is synced to all, passing the sender's m_9236_() value.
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

public class ToggleServerTick implements IMessage<ToggleServerTick> {

    private float speed;

    public ToggleServerTick(float speed) {
        this.speed = speed;
    }

    /**
     * Leaves speed at 0.0f; decode never reads it, since it returns a new instance.
     */
    public ToggleServerTick() {
    }

    @Override
    public void encode(ToggleServerTick message, FriendlyByteBuf buffer) {
        buffer.writeFloat(message.speed);
    }

    @Override
    public ToggleServerTick decode(FriendlyByteBuf buffer) {
        return new ToggleServerTick(buffer.readFloat());
    }

    @Override
    public void handle(ToggleServerTick message, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork runs the capability changes on the main thread rather than the network
        // thread, while setPacketHandled below runs at once, before the queued work.
        ctx.get().enqueueWork(() -> {
            ctx.get().getSender().getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent((clothes) -> {
                clothes.getInventory().getStackInSlot(ClothesSlot.WRIST.getID()).getCapability(OmnitrixProvider.OMNITRIX).ifPresent((omnitrix) -> {
                            // If any other transformation or none is active, the float is dropped
                            // and no sync is sent.
                            if (omnitrix.getCurrentTransformation() instanceof XLR8.XLR8Transformation) {
                                omnitrix.getCurrentTransformation().setSlowmo(message.speed);
                                clothes.syncToAll(ctx.get().getSender().m_9236_());
                            }
                        }
                );
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
