/*
 * Accepts an Omnitrix state tag from the client but applies only one fact from it. When the
 * server's current form is a GreymatterTransformation and the client's currentTransformation
 * sub-tag has no attachDirection key, the server drops its own attachDirection. It does this by
 * round-tripping its serialized state, then broadcasts the clothes state.
 */
package callaria.ben10.common.network.packets;

import callaria.ben10.common.aliens.Greymatter;
import callaria.ben10.common.capabilities.OmnitrixProvider;
import callaria.ben10.common.network.IMessage;

import grillo78.clothes_mod.common.capabilities.ClothesProvider;
import grillo78.clothes_mod.common.items.ClothesSlot;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ServerSyncOmnitrix implements IMessage<ServerSyncOmnitrix>
{
    /**
     * The whole tag travels through m_130079_ and m_130261_, but only its currentTransformation
     * compound is ever read.
     */
    private CompoundTag compoundTag;

    public ServerSyncOmnitrix()
    {

    }

    public ServerSyncOmnitrix(CompoundTag tag)
    {
        this.compoundTag = tag;
    }

    @Override
    public void encode(ServerSyncOmnitrix message, FriendlyByteBuf buffer)
    {
        buffer.m_130079_(message.compoundTag);
    }

    @Override
    public ServerSyncOmnitrix decode(FriendlyByteBuf buffer)
    {
        return new ServerSyncOmnitrix(buffer.m_130261_());
    }

    @Override
    public void handle(ServerSyncOmnitrix message, Supplier<NetworkEvent.Context> supplier)
    {
        supplier.get().enqueueWork(() -> {
            supplier.get().getSender().getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent(clothes -> {
                clothes.getInventory().getStackInSlot(ClothesSlot.WRIST.getID()).getCapability(OmnitrixProvider.OMNITRIX).ifPresent(omnitrix -> {
                    // The client only tells that Greymatter let go of the wall; the rest stays the server's
                    if (omnitrix.getCurrentTransformation() instanceof Greymatter.GreymatterTransformation && !message.compoundTag.m_128469_("currentTransformation").m_128441_("attachDirection")) {
                        // The edit starts from the server's own serialized state, so every other
                        // field keeps the server's value. For example, a client tag that lacks
                        // attachDirection clears that one key and nothing else.
                        CompoundTag state = omnitrix.serializeNBT();
                        state.m_128469_("currentTransformation").m_128473_("attachDirection");
                        omnitrix.deserializeNBT(state);
                        // The broadcast happens only after a change; a tag that still has
                        // attachDirection, or any other form, sends nothing.
                        clothes.syncToAll(supplier.get().getSender().m_9236_());
                    }
                });
            });
        });
        supplier.get().setPacketHandled(true);
    }
}
