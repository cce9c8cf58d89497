/*
 * Sets up the mod when the loader constructs this class. It attaches the deferred registries for
 * aliens, items, blocks, entities and sounds, plus the creative tabs, to the mod event bus, and
 * subscribes this instance for mod-bus events. It then puts the shared gameplay listeners on the
 * Forge game bus. Client-only listeners are added through DistExecutor, so their registration runs
 * only on the client. Packet channels are created later, during common setup.
 */
package callaria.ben10;

import callaria.ben10.client.events.ClientEvents;
import callaria.ben10.client.events.ClientModEvents;
import callaria.ben10.common.aliens.Alien;
import callaria.ben10.common.blocks.ModBlocks;
import callaria.ben10.common.entities.ModEntities;
import callaria.ben10.common.events.CommonEvents;
import callaria.ben10.common.items.ModItems;
import callaria.ben10.common.network.PacketHandler;
import callaria.ben10.common.sounds.ModSounds;
import callaria.ben10.common.tabs.ModTabs;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(Ben10.MODID)
public class Ben10 {

    /**
     * Namespace for the mod's registry keys and resource locations; for example, the prototype
     * item is registered as callaria_ben10:prototype.
     */
    public static final String MODID = "callaria_ben10";
    // Night-vision strength used by MixinLightTexture (1.0F is full)
    public static float LIGHT_LEVEL = 1.0F;

    public Ben10() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        // Deferred registries must be attached here in the constructor, before the mod bus fires
        // its registration events, or their entries are never registered.
        Alien.ALIENS.register(bus);
        ModItems.ITEMS.register(bus);
        ModBlocks.BLOCKS.register(bus);
        ModEntities.ENTITIES.register(bus);
        ModSounds.SOUNDS.register(bus);
        ModTabs.register(bus);
        // Registering the instance is what lets the non-static handlers commonSetup and
        // addCreative receive events.
        bus.register(this);
        // Registering the class rather than an instance subscribes only its static handlers.
        MinecraftForge.EVENT_BUS.register(CommonEvents.class);
        // The nested supplier keeps ClientModEvents and ClientEvents from being touched unless the
        // code is running on the client.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            bus.register(ClientModEvents.class);
            MinecraftForge.EVENT_BUS.register(ClientEvents.class);
        });
    }

    @SubscribeEvent
    public void commonSetup(FMLCommonSetupEvent event) {
        PacketHandler.init();
    }

    @SubscribeEvent
    public void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Only the mod's own tab gets the prototype; every other tab built through this event is
        // left as it was.
        if (event.getTabKey() == ModTabs.BEN10.getKey())
            event.accept(ModItems.PROTOTYPE);
    }
}
