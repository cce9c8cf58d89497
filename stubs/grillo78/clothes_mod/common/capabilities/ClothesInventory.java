// Stand-in for the clothes slot inventory (grillo78 clothes mod): one ItemStack per ClothesSlot, never null.
package grillo78.clothes_mod.common.capabilities;

import grillo78.clothes_mod.common.items.ClothesSlot;
import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public class ClothesInventory {
    private final ItemStack[] stacks = new ItemStack[ClothesSlot.values().length];

    public ClothesInventory() {
        Arrays.fill(stacks, ItemStack.f_41583_);
    }

    public int getSlots() {
        return stacks.length;
    }

    public ItemStack getStackInSlot(int slot) {
        return stacks[slot];
    }

    public void setStackInSlot(int slot, ItemStack stack) {
        stacks[slot] = stack == null ? ItemStack.f_41583_ : stack;
    }
}
