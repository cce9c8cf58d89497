// Stand-in for Minecraft 1.20.1 ItemStack with Forge capabilities: item, count, tag, the item's capability provider, save/load.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack implements ICapabilityProvider {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);

    @Nullable
    private final Item item;
    private int count;
    @Nullable
    private CompoundTag tag;
    @Nullable
    private final ICapabilityProvider capabilities;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this(item, count, null);
    }

    private ItemStack(@Nullable ItemLike item, int count, @Nullable CompoundTag capNBT) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
        this.capabilities = this.item == null ? null : this.item.initCapabilities(this, capNBT);
        if (capNBT != null && capabilities instanceof ICapabilitySerializable<?> serializable)
            ((ICapabilitySerializable<CompoundTag>) serializable).deserializeNBT(capNBT);
    }

    /**
     * Still returns the item when the count is zero or less; the game's getItem returns air for
     * any empty stack.
     */
    public Item m_41720_() {
        return item == null ? Items.f_41852_ : item;
    }

    public boolean m_41619_() {
        return item == null || item == Items.f_41852_ || count <= 0;
    }

    public int m_41613_() {
        return count;
    }

    @Nullable
    public CompoundTag m_41783_() {
        return tag;
    }

    public void m_41751_(@Nullable CompoundTag tag) {
        this.tag = tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null)
            tag = new CompoundTag();
        return tag;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        return capabilities == null ? LazyOptional.empty() : capabilities.getCapability(cap, side);
    }

    public CompoundTag m_41739_(CompoundTag nbt) {
        nbt.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(m_41720_())));
        nbt.m_128344_("Count", (byte) count);
        if (tag != null)
            nbt.m_128365_("tag", tag.m_6426_());
        if (capabilities instanceof ICapabilitySerializable<?> serializable)
            nbt.m_128365_("ForgeCaps", serializable.serializeNBT());
        return nbt;
    }

    public static ItemStack m_41712_(CompoundTag nbt) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(nbt.m_128461_("id")));
        ItemStack stack = new ItemStack(item, nbt.m_128445_("Count"), nbt.m_128441_("ForgeCaps") ? nbt.m_128469_("ForgeCaps") : null);
        if (nbt.m_128441_("tag"))
            stack.m_41751_(nbt.m_128469_("tag").m_6426_());
        return stack;
    }

    /**
     * Copies by saving and loading, so the count goes through the byte cast in m_41739_ and a
     * count above 127, such as 200, does not come back; the game's copy keeps the int count.
     */
    public ItemStack m_41777_() {
        return m_41619_() ? f_41583_ : m_41712_(m_41739_(new CompoundTag()));
    }

    @Override
    public String toString() {
        return count + " " + m_41720_();
    }
}
