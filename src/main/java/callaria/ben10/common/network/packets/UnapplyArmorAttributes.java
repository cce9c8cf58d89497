/*
 * Carries an entity id from client to server. There it zeroes five transformation attribute
 * modifiers on that entity and scales its current health. This happens only when the entity is a
 * Player, is the same object as the sender's m_20202_() result, and the sender's transformation
 * from CommonEvents.getTransformation is Upgrade's. The int id is the only field written by encode
 * and read by decode.
 */
package callaria.ben10.common.network.packets;

import callaria.ben10.common.aliens.Transformation;
import callaria.ben10.common.aliens.Upgrade;
import callaria.ben10.common.events.CommonEvents;
import callaria.ben10.common.network.IMessage;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.network.NetworkEvent;

public class UnapplyArmorAttributes implements IMessage<UnapplyArmorAttributes> {

    /**
     * Looked up with m_6815_ on the sender's m_9236_(); a null result fails the instanceof check
     * below, so unknown ids do nothing.
     */
    private int targetID;

    public UnapplyArmorAttributes(int targetID) {
        this.targetID = targetID;
    }

    public UnapplyArmorAttributes() {
    }

    @Override
    public void encode(UnapplyArmorAttributes message, FriendlyByteBuf buffer) {
        buffer.writeInt(message.targetID);
    }

    @Override
    public UnapplyArmorAttributes decode(FriendlyByteBuf buffer) {
        return new UnapplyArmorAttributes(buffer.readInt());
    }

    @Override
    public void handle(UnapplyArmorAttributes message, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Entity target = ctx.get().getSender().m_9236_().m_6815_(message.targetID);
            // All three conditions must hold, or no attribute or health change happens.
            if (target instanceof Player && target == ctx.get().getSender().m_20202_() && CommonEvents.getTransformation(ctx.get().getSender()) instanceof Upgrade.UpgradeTransformation) {
                // Each setAttribute call passes 0 with ADDITION under the shared
                // Transformation.ATTRIBUTE_UUID. The unnumbered line after this one takes
                // m_21223_() of the target, multiplies it by 20f / 40 (a factor of 0.5, so 30
                // becomes 15) and passes the result to m_21153_.
                Transformation.setAttribute((Player) target, "health", Attributes.f_22276_, Transformation.ATTRIBUTE_UUID, 0, AttributeModifier.Operation.ADDITION);
                ((Player) target).m_21153_(((Player) target).m_21223_() * 20f / 40);
                Transformation.setAttribute((Player) target, "speed", Attributes.f_22279_, Transformation.ATTRIBUTE_UUID, 0, AttributeModifier.Operation.ADDITION);
                Transformation.setAttribute((Player) target, "attack_damage", Attributes.f_22281_, Transformation.ATTRIBUTE_UUID, 0, AttributeModifier.Operation.ADDITION);
                Transformation.setAttribute((Player) target, "jump_force", Attributes.f_22288_, Transformation.ATTRIBUTE_UUID, 0, AttributeModifier.Operation.ADDITION);
                // Swim speed comes from a Forge registry object, so get() resolves it at handling
                // time rather than from a vanilla Attributes constant.
                Transformation.setAttribute((Player) target, "swim_speed", ForgeMod.SWIM_SPEED.get(), Transformation.ATTRIBUTE_UUID, 0, AttributeModifier.Operation.ADDITION);
            }
        });
        // Marked handled even when the checks fail and nothing changes.
        ctx.get().setPacketHandled(true);
    }
}
