// Stand-in for ForgeRegistries (Forge 47): the game's registries, plus the lookup of every registry by name.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
    private static final Map<ResourceLocation, IForgeRegistry<?>> BY_NAME = new LinkedHashMap<>();

    /**
     * Forge 47 exposes many more registries here; this stub makes only these six, so all() lists
     * just them and any added later.
     */
    public static final IForgeRegistry<Block> BLOCKS = make("block");
    public static final IForgeRegistry<Item> ITEMS = make("item");
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = make("entity_type");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make("sound_event");
    public static final IForgeRegistry<Attribute> ATTRIBUTES = make("attribute");
    static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = make("creative_mode_tab");

    private static <T> IForgeRegistry<T> make(String path) { return add(new ForgeRegistry<>(new ResourceLocation("minecraft", path))); }

    static synchronized <T> IForgeRegistry<T> add(IForgeRegistry<T> registry) {
        if (BY_NAME.containsKey(registry.getRegistryName())) {
            throw new IllegalStateException("Registry " + registry.getRegistryName() + " already exists");
        }
        BY_NAME.put(registry.getRegistryName(), registry);
        return registry;
    }

    @Nullable
    public static synchronized IForgeRegistry<?> byName(ResourceLocation name) { return BY_NAME.get(name); }
    public static synchronized List<IForgeRegistry<?>> all() { return new ArrayList<>(BY_NAME.values()); }
}
