/*
 * Packet carrying a float that the server passes, with the sender, to modifySpeedLevel on the
 * sender's XLR8 transformation, and then syncs the sender's clothes to all players.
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

public class ChangeSpeedLevel implements IMessage<ChangeSpeedLevel> {
	/**
	 * Written with writeFloat and read with readFloat at the same position; no range check is
	 * applied here.
	 */
	private float additionLevel;

	public ChangeSpeedLevel() {
	}

	public ChangeSpeedLevel(float level) {
		additionLevel = level;
	}

	@Override
	public void encode(ChangeSpeedLevel message, FriendlyByteBuf packetBuffer) {
		packetBuffer.writeFloat(message.additionLevel);
	}

	@Override
	public ChangeSpeedLevel decode(FriendlyByteBuf packetBuffer) {
		return new ChangeSpeedLevel(packetBuffer.readFloat());
	}

	@Override
	public void handle(ChangeSpeedLevel message, Supplier<NetworkEvent.Context> ctx) {
		ctx.get().enqueueWork(() -> {

			ctx.get().getSender().getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent(clothes -> {
				clothes.getInventory().getStackInSlot(ClothesSlot.WRIST.getID())
						.getCapability(OmnitrixProvider.OMNITRIX).ifPresent(omnitrix -> {
							// Only an XLR8 current transformation is changed. With any other
							// transformation, or none, the packet has no effect and no sync is
							// sent.
							if (omnitrix.getCurrentTransformation() instanceof XLR8.XLR8Transformation) {
								((XLR8.XLR8Transformation) omnitrix.getCurrentTransformation())
										.modifySpeedLevel(message.additionLevel, ctx.get().getSender());
								// Called only after the change, so syncToAll sees the new speed
								// level.
								clothes.syncToAll(ctx.get().getSender().m_9236_());
							}
						});
			});
		});
		ctx.get().setPacketHandled(true);

	}
}
