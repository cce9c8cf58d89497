/*
 * Tells a client to play the callaria_ben10:blood effect on one entity, which is named by its int
 * id.
 */
package callaria.ben10.common.network.packets;

import callaria.ben10.common.network.IMessage;

import com.lowdragmc.photon.client.fx.EntityEffect;
import com.lowdragmc.photon.client.fx.FXHelper;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class SetBloodEffect implements IMessage<SetBloodEffect>
{
    /**
     * The entity id as known in the receiving client's world, sent as a single int.
     */
    private int id;

    public SetBloodEffect()
    {

    }

    public SetBloodEffect(int id)
    {
        this.id = id;
    }

    @Override
    public void encode(SetBloodEffect message, FriendlyByteBuf buffer)
    {
        buffer.writeInt(message.id);
    }

    @Override
    public SetBloodEffect decode(FriendlyByteBuf buffer)
    {
        return new SetBloodEffect(buffer.readInt());
    }

    @Override
    public void handle(SetBloodEffect message, Supplier<NetworkEvent.Context> supplier)
    {
        supplier.get().enqueueWork(() -> {
            // The id is looked up in the client world with m_6815_. An entity that isn't there
            // gets no effect and no error.
            Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(message.id);
            if (entity == null)
                return;
            // The effect is tied to the entity and its m_9236_ and started at once; no handle is
            // kept to stop it later.
            EntityEffect effect = new EntityEffect(FXHelper.getFX(new ResourceLocation("callaria_ben10", "blood")), entity.m_9236_(), entity);
            effect.start();
        });
        supplier.get().setPacketHandled(true);
    }
}
