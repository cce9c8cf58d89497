// Stand-in for GeoItem (GeckoLib 4): an animated item whose stacks carry their instance id in NBT.
package software.bernie.geckolib.animatable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.util.GeckoLibUtil;

public interface GeoItem extends SingletonGeoAnimatable {
    String ID_NBT_KEY = "GeckoLibID";

    static long getId(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128441_(ID_NBT_KEY) ? tag.m_128454_(ID_NBT_KEY) : Long.MAX_VALUE;
    }

    static long getOrAssignId(ItemStack stack, ServerLevel level) {
        CompoundTag tag = stack.m_41784_();
        if (tag.m_128441_(ID_NBT_KEY))
            return tag.m_128454_(ID_NBT_KEY);
        // The level is ignored here; GeckoLib instead draws the id from the level's saved id
        // cache.
        long id = GeckoLibUtil.nextItemId();
        tag.m_128356_(ID_NBT_KEY, id);
        return id;
    }
}
