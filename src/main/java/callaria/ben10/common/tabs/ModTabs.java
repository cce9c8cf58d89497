/*
 * Creates a deferred register for creative mode tabs under the callaria_ben10 namespace and
 * registers one tab, ben10, on it. The register only does anything once register attaches it to an
 * event bus.
 */
package callaria.ben10.common.tabs;

import callaria.ben10.common.items.ModItems;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(Registries.f_279569_,
            "callaria_ben10");
    /**
     * The builder lambda runs only when the deferred register fires, so ModItems.PROTOTYPE is
     * resolved then and not when the class loads.
     */
    public static RegistryObject<CreativeModeTab> BEN10 = CREATIVE_TABS.register("ben10",() ->CreativeModeTab.builder()
            .m_257737_((()-> new ItemStack(ModItems.PROTOTYPE.get())))
            .m_257941_(Component.m_237115_("itemGroup.ben10")).m_257652_());

    /**
     * Call this with the mod event bus during setup; until then BEN10 holds no value.
     */
    public static void register(IEventBus bus){
        CREATIVE_TABS.register(bus);
    }

}
