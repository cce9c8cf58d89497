/*
 * Empty client-to-server packet for a sender in Stinkfly form. It marks dismounting as allowed,
 * calls m_20153_ on the sender, and then sends EjectPassengersClient with the sender's id to every
 * player in its m_284548_ list, so each client repeats the step.
 */
package callaria.ben10.common.network.packets;

import callaria.ben10.common.aliens.Stinkfly;
import callaria.ben10.common.capabilities.OmnitrixProvider;
import callaria.ben10.common.network.IMessage;
import callaria.ben10.common.network.PacketHandler;

import grillo78.clothes_mod.common.capabilities.ClothesProvider;
import grillo78.clothes_mod.common.items.ClothesSlot;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public class EjectPassengers implements IMessage<EjectPassengers> {

	@Override
	public void encode(EjectPassengers message, FriendlyByteBuf packetBuffer) {
	}

	@Override
	public EjectPassengers decode(FriendlyByteBuf packetBuffer) {
		return new EjectPassengers();
	}

	@Override
	public void handle(EjectPassengers message, Supplier<NetworkEvent.Context> ctx) {
		ctx.get().enqueueWork(() -> {
			ctx.get().getSender().getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent(clothes -> {
				clothes.getInventory().getStackInSlot(ClothesSlot.WRIST.getID()).getCapability(OmnitrixProvider.OMNITRIX)
						.ifPresent(omnitrix -> {
							// Senders without the clothes or omnitrix capability, or in any other
							// form, are ignored and nothing is sent.
							if (omnitrix.getCurrentTransformation() instanceof Stinkfly.StinkflyTransformation) {
								((Stinkfly.StinkflyTransformation) omnitrix.getCurrentTransformation())
										.setCanDismount(true);
								// setCanDismount(true) runs first, so the flag is already true
								// when m_20153_ runs.
								ctx.get().getSender().m_20153_();
								// One packet is sent per player, each built with the sender's
								// m_19879_ id.
								for (ServerPlayer serverPlayer : ctx.get().getSender().m_284548_().m_6907_()) {
									PacketHandler.INSTANCE.sendTo(
											new EjectPassengersClient(ctx.get().getSender().m_19879_()),
											serverPlayer.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
								}
							}
						});
			});
		});
		ctx.get().setPacketHandled(true);
	}
}
