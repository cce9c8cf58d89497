// Stand-in for FMLJavaModLoadingContext (Forge 47): the loading context of the mod being constructed or sent a mod-bus event.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoader;

public class FMLJavaModLoadingContext {
    private final IEventBus modEventBus;

    public FMLJavaModLoadingContext(IEventBus modEventBus) { this.modEventBus = modEventBus; }

    public static FMLJavaModLoadingContext get() {
        FMLJavaModLoadingContext active = ModLoader.activeContext();
        if (active == null) {
            throw new IllegalStateException("No mod is being loaded");
        }
        return active;
    }

    public IEventBus getModEventBus() { return modEventBus; }
}
