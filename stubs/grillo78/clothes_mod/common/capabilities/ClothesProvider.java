// Stand-in for the clothes capability provider (grillo78 clothes mod): attaches a player's clothes inventory and saves it.
package grillo78.clothes_mod.common.capabilities;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

public class ClothesProvider implements ICapabilitySerializable<CompoundTag> {
    public static final Capability<IClothesInventory> CLOTHES_INVENTORY = CapabilityManager.get(new CapabilityToken<>() {});

    private final ClothesInvWrapper wrapper;
    private final LazyOptional<IClothesInventory> optional;

    public ClothesProvider(Player player) {
        this.wrapper = new ClothesInvWrapper(player);
        this.optional = LazyOptional.of(() -> wrapper);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return cap == CLOTHES_INVENTORY ? optional.cast() : LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        ClothesInventory inv = wrapper.getInventory();
        for (int i = 0; i < inv.getSlots(); i++) {
            if (!inv.getStackInSlot(i).m_41619_()) {
                tag.m_128365_("slot" + i, inv.getStackInSlot(i).m_41739_(new CompoundTag()));
            }
        }
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        ClothesInventory inv = wrapper.getInventory();
        for (int i = 0; i < inv.getSlots(); i++) {
            inv.setStackInSlot(i, tag.m_128441_("slot" + i) ? ItemStack.m_41712_(tag.m_128469_("slot" + i)) : ItemStack.f_41583_);
        }
    }
}
