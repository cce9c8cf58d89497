// Stand-in for the player's clothes inventory (grillo78 clothes mod): holds the slots, syncs them to the client copy, guards taking.
package grillo78.clothes_mod.common.capabilities;

import grillo78.clothes_mod.common.items.ClothItem;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class ClothesInvWrapper implements IClothesInventory {
    private final Player player;
    private final ClothesInventory inventory = new ClothesInventory();

    public ClothesInvWrapper(Player player) {
        this.player = player;
    }

    @Override
    public ClothesInventory getInventory() {
        return inventory;
    }

    public ItemStack take(Player taker, int slot) {
        ItemStack stack = inventory.getStackInSlot(slot);
        if (stack.m_41619_() || stack.m_41720_() instanceof ClothItem cloth && !cloth.canPickUp(taker, stack)) {
            return ItemStack.f_41583_;
        }
        inventory.setStackInSlot(slot, ItemStack.f_41583_);
        return stack;
    }

    public void syncToAll(Level level) {
        if (level.f_46443_) {
            return;
        }
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.writeInt(player.m_19879_());
        buf.writeInt(inventory.getSlots());
        for (int i = 0; i < inventory.getSlots(); i++) {
            ItemStack stack = inventory.getStackInSlot(i);
            ResourceLocation key = stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
            buf.m_130070_(key == null ? "" : key.toString());
            CompoundTag tag = key == null ? null : stack.m_41720_().getShareTag(stack);
            buf.writeBoolean(tag != null);
            if (tag != null) {
                buf.m_130079_(tag);
            }
        }
        // Nothing is sent here: receive decodes the buffer at once, in this process, into the
        // entity with the same id in mc's client level, whereas between a real server and client
        // the data has to cross the network as a packet.
        receive(buf);
    }

    private static void receive(FriendlyByteBuf buf) {
        int id = buf.readInt();
        Minecraft mc = Minecraft.m_91087_();
        Level clientLevel = mc == null ? null : mc.f_91073_;
        Entity copy = clientLevel == null ? null : clientLevel.m_6815_(id);
        if (copy == null) {
            return;
        }
        copy.getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent(cap -> {
            ClothesInventory inv = cap.getInventory();
            int slots = buf.readInt();
            for (int i = 0; i < slots; i++) {
                String name = buf.m_130277_();
                CompoundTag tag = buf.readBoolean() ? buf.m_130261_() : null;
                Item item = name.isEmpty() ? null : ForgeRegistries.ITEMS.getValue(new ResourceLocation(name));
                if (item == null) {
                    inv.setStackInSlot(i, ItemStack.f_41583_);
                    continue;
                }
                ItemStack clientStack = inv.getStackInSlot(i);
                if (clientStack.m_41619_() || clientStack.m_41720_() != item) {
                    clientStack = new ItemStack(item);
                    inv.setStackInSlot(i, clientStack);
                }
                item.readShareTag(clientStack, tag);
            }
        });
    }
}
