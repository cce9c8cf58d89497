// Stand-in for BuildCreativeModeTabContentsEvent (Forge 47): mod-bus event filling one creative tab's list.
package net.minecraftforge.event;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
    private final CreativeModeTab tab;
    private final ResourceKey<CreativeModeTab> tabKey;
    private final List<ItemStack> target;

    public BuildCreativeModeTabContentsEvent(CreativeModeTab tab, ResourceKey<CreativeModeTab> tabKey, List<ItemStack> target) {
        this.tab = tab;
        this.tabKey = tabKey;
        this.target = target;
    }

    public CreativeModeTab getTab() { return tab; }
    public ResourceKey<CreativeModeTab> getTabKey() { return tabKey; }
    /**
     * Appends to a plain list; Forge also files each stack with a tab visibility, by default
     * parent and search tabs.
     */
    public void accept(ItemStack stack) { target.add(stack); }
    public void accept(Supplier<? extends ItemLike> item) { accept(new ItemStack(item.get())); }
}
