/*
 * Lets the client toggle Heatblast's fire tornado with a message that carries no data. On the
 * server, the Omnitrix comes from the sender's wrist clothes slot. When the active form is a
 * HeatblastTransformation, the tornado flag and the Omnitrix effect change together, and then the
 * clothes state is broadcast.
 */
package callaria.ben10.common.network.packets;

import callaria.ben10.common.aliens.Heatblast;
import callaria.ben10.common.capabilities.OmnitrixProvider;
import callaria.ben10.common.network.IMessage;

import grillo78.clothes_mod.common.capabilities.ClothesProvider;
import grillo78.clothes_mod.common.items.ClothesSlot;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

public class EnableFireTornado implements IMessage<EnableFireTornado>
{
    /**
     * The body is empty because the message's arrival is its meaning, so decode just returns a new
     * instance.
     */
    @Override
    public void encode(EnableFireTornado message, FriendlyByteBuf buffer)
    {

    }

    @Override
    public EnableFireTornado decode(FriendlyByteBuf buffer)
    {
        return new EnableFireTornado();
    }

    @Override
    public void handle(EnableFireTornado message, Supplier<NetworkEvent.Context> supplier)
    {
        supplier.get().enqueueWork(() -> {
            supplier.get().getSender().getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent(clothes -> {
                clothes.getInventory().getStackInSlot(ClothesSlot.WRIST.getID()).getCapability(OmnitrixProvider.OMNITRIX).ifPresent(omnitrix -> {
                    if(omnitrix.getCurrentTransformation() instanceof Heatblast.HeatblastTransformation) {
                        // The flag and the effect move as a pair: turning on sets the
                        // callaria_ben10:fire_tornado effect, and turning off clears it with null,
                        // so the effect follows the flag.
                        if(!((Heatblast.HeatblastTransformation)omnitrix.getCurrentTransformation()).isUsingTornado()) {
                            omnitrix.setFx(new ResourceLocation("callaria_ben10", "fire_tornado"));
                            ((Heatblast.HeatblastTransformation) omnitrix.getCurrentTransformation()).setUsingTornado(true);
                        } else {
                            omnitrix.setFx(null);
                            ((Heatblast.HeatblastTransformation) omnitrix.getCurrentTransformation()).setUsingTornado(false);
                        }
                        // Runs after either branch, so every client gets both the new flag and the
                        // new effect in one sync.
                        clothes.syncToAll(supplier.get().getSender().m_9236_());
                    }
                });
            });
        });
        supplier.get().setPacketHandled(true);
    }
}
