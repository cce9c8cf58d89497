/*
 * Client-side half of EjectPassengers. It finds the entity with the received id in the client's
 * world. If that entity's wrist omnitrix shows a Stinkfly transformation, it allows dismounting
 * and calls m_20153_ on the entity, as the server did.
 */
package callaria.ben10.common.network.packets;

import callaria.ben10.common.aliens.Stinkfly;
import callaria.ben10.common.capabilities.OmnitrixProvider;
import callaria.ben10.common.network.IMessage;

import grillo78.clothes_mod.common.capabilities.ClothesProvider;
import grillo78.clothes_mod.common.items.ClothesSlot;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class EjectPassengersClient implements IMessage<EjectPassengersClient> {
	/**
	 * Id of the EjectPassengers sender, sent as one int; it is 0 when the no-argument codec
	 * constructor builds the message.
	 */
	private int playerID;

	public EjectPassengersClient(int ID) {
		playerID = ID;
	}

	public EjectPassengersClient() {
	}

	@Override
	public void encode(EjectPassengersClient message, FriendlyByteBuf packetBuffer) {
		packetBuffer.writeInt(message.playerID);
	}

	@Override
	public EjectPassengersClient decode(FriendlyByteBuf packetBuffer) {
		return new EjectPassengersClient(packetBuffer.readInt());
	}

	@Override
	public void handle(EjectPassengersClient message, Supplier<NetworkEvent.Context> ctx) {
		ctx.get().enqueueWork(() -> {
			Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(message.playerID);
			// Does nothing when the id does not resolve on this client.
			if (entity == null)
				return;
			entity.getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent(clothes -> {
				clothes.getInventory().getStackInSlot(ClothesSlot.WRIST.getID()).getCapability(OmnitrixProvider.OMNITRIX)
						.ifPresent(omnitrix -> {
							// The check uses this client's copy of the omnitrix state, so a client
							// whose copy no longer shows Stinkfly skips the step.
							if (omnitrix.getCurrentTransformation() instanceof Stinkfly.StinkflyTransformation) {
								((Stinkfly.StinkflyTransformation) omnitrix.getCurrentTransformation())
										.setCanDismount(true);
								entity.m_20153_();
							}
						});
			});
		});
		ctx.get().setPacketHandled(true);
	}
}
