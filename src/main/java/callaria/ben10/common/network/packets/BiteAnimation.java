/*
 * Client-bound packet with an entity id. It plays the Ripjaws bite animation on that entity,
 * looked up in the client's world, when the current transformation of its wrist omnitrix is
 * Ripjaws.
 */
package callaria.ben10.common.network.packets;

import callaria.ben10.common.aliens.Ripjaws;
import callaria.ben10.common.capabilities.OmnitrixProvider;
import callaria.ben10.common.network.IMessage;

import grillo78.clothes_mod.common.capabilities.ClothesProvider;
import grillo78.clothes_mod.common.items.ClothesSlot;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class BiteAnimation implements IMessage<BiteAnimation> {
	/**
	 * Entity id that BiteAttack sends, taken from the attacker's m_19879_ value.
	 */
	private int id;

	public BiteAnimation() {
	}

	public BiteAnimation(int id) {
		this.id = id;
	}

	@Override
	public void encode(BiteAnimation message, FriendlyByteBuf packetBuffer) {
		packetBuffer.writeInt(message.id);
	}

	@Override
	public BiteAnimation decode(FriendlyByteBuf packetBuffer) {
		return new BiteAnimation(packetBuffer.readInt());
	}

	@Override
	public void handle(BiteAnimation message, Supplier<NetworkEvent.Context> ctx) {
		ctx.get().enqueueWork(() -> {
			Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(message.id);
			// The id may not resolve on this client; in that case the packet does nothing.
			if (entity == null)
				return;
			entity.getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent(clothes -> {
				clothes.getInventory().getStackInSlot(ClothesSlot.WRIST.getID()).getCapability(OmnitrixProvider.OMNITRIX)
						.ifPresent(omnitrix -> {
							// The instanceof test alone already excludes null. When the
							// transformation matches, the entity is cast to Player.
							if (omnitrix.getCurrentTransformation() != null && omnitrix
									.getCurrentTransformation() instanceof Ripjaws.RipjawsTransformation) {
								((Ripjaws.RipjawsTransformation) omnitrix.getCurrentTransformation())
										.triggerBiteAnimation((Player) entity);
							}
						});
			});
		});
		ctx.get().setPacketHandled(true);
	}
}
