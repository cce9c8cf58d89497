/*
 * Flips the laser flag of the sender's current transformation when it is Upgrade's, found through
 * the omnitrix capability on the wrist-slot stack, then syncs clothes to all. The message has no
 * payload: encode writes nothing and decode returns a fresh instance. The server therefore inverts
 * its own state rather than taking a value from the client, so two packets in a row cancel out.
 */
package callaria.ben10.common.network.packets;

import callaria.ben10.common.aliens.Upgrade;
import callaria.ben10.common.capabilities.OmnitrixProvider;
import callaria.ben10.common.network.IMessage;

import grillo78.clothes_mod.common.capabilities.ClothesProvider;
import grillo78.clothes_mod.common.items.ClothesSlot;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ToggleUpgradeLaser implements IMessage<ToggleUpgradeLaser> {

    @Override
    public void encode(ToggleUpgradeLaser message, FriendlyByteBuf buffer) {

    }

    @Override
    public ToggleUpgradeLaser decode(FriendlyByteBuf buffer) {
        return new ToggleUpgradeLaser();
    }

    @Override
    public void handle(ToggleUpgradeLaser message, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ctx.get().getSender().getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent((clothes) -> {
                clothes.getInventory().getStackInSlot(ClothesSlot.WRIST.getID()).getCapability(OmnitrixProvider.OMNITRIX).ifPresent((omnitrix) -> {
                            // Any other transformation leaves the state unchanged and skips the
                            // sync. A missing clothes capability or omnitrix also makes the
                            // handler do nothing.
                            if (omnitrix.getCurrentTransformation() instanceof Upgrade.UpgradeTransformation) {
                                ((Upgrade.UpgradeTransformation) omnitrix.getCurrentTransformation()).setUsingLaser(!((Upgrade.UpgradeTransformation) omnitrix.getCurrentTransformation()).isUsingLaser());
                                clothes.syncToAll(ctx.get().getSender().m_9236_());
                            }
                        }
                );
            });
        });
        // Marked handled immediately; the queued toggle runs later on the main thread.
        ctx.get().setPacketHandled(true);
    }
}
