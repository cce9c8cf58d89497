/*
 * Empty packet from a client that asks the server to perform a Ripjaws bite. The server checks the
 * sender's transformation and searches for a living target along the look direction within 5
 * units. It deals 10 damage to any entity it hits. It then tells every player in the sender's
 * m_284548_ list to show blood on the target and the bite animation on the sender.
 */
package callaria.ben10.common.network.packets;

import callaria.ben10.common.aliens.Ripjaws;
import callaria.ben10.common.events.CommonEvents;
import callaria.ben10.common.network.IMessage;
import callaria.ben10.common.network.PacketHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public class BiteAttack implements IMessage<BiteAttack> {

    @Override
    public void encode(BiteAttack message, FriendlyByteBuf packetBuffer) {
    }

    @Override
    public BiteAttack decode(FriendlyByteBuf packetBuffer) {
        return new BiteAttack();
    }

    @Override
    public void handle(BiteAttack message, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            // Any other transformation, including none, ends here, so no damage is dealt and no
            // packets are sent.
            if (!(CommonEvents.getTransformation(sender) instanceof Ripjaws.RipjawsTransformation))
                return;
            Vec3 lookVec = sender.m_20252_(1.0F);
            double attackRange = 5;
            // endVec is m_20299_(1.0F) plus lookVec with each component multiplied by attackRange;
            // a look of (0, 0, 1) places it 5 units further along z.
            Vec3 endVec = sender.m_20299_(1.0F).m_82520_(lookVec.f_82479_ * attackRange,
                    lookVec.f_82480_ * attackRange, lookVec.f_82481_ * attackRange);
            AABB aabb = sender.m_20191_().m_82369_(lookVec.m_82490_(attackRange)).m_82377_(1, 1, 1);
            // Candidates must pass both checks in the filter and be LivingEntity instances; a null
            // result means nothing was hit and no blood packets go out.
            EntityHitResult result = ProjectileUtil.m_37287_(sender, sender.m_20299_(0), endVec, aabb, entity -> {
                return !entity.m_5833_() && entity.m_6087_() && entity instanceof LivingEntity;
            }, attackRange);
            if (result != null) {
                result.m_82443_().m_6469_(sender.m_269291_().m_269075_(sender), 10);
                for (ServerPlayer serverPlayer : sender.m_284548_().m_6907_()) {
                    PacketHandler.INSTANCE.sendTo(new SetBloodEffect(result.m_82443_().m_19879_()),
                            serverPlayer.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
                }
            }
            // Sent whether or not the bite hit, so other players see the animation on a miss too.
            for (ServerPlayer serverPlayer : sender.m_284548_().m_6907_()) {
                PacketHandler.INSTANCE.sendTo(new BiteAnimation(sender.m_19879_()),
                        serverPlayer.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
