// Stand-in for GeckoLibUtil (GeckoLib 4): makes instance caches; keeps the synced animatables and the item id counter.
package software.bernie.geckolib.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.InstancedAnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;

public final class GeckoLibUtil {
    public static final Map<String, GeoAnimatable> SYNCED_ANIMATABLES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_ITEM_ID = new AtomicLong();

    private GeckoLibUtil() {
    }

    /**
     * In this stub only a SingletonGeoAnimatable gets the singleton cache; GeckoLib gives it to
     * anything that is neither an entity nor a block entity.
     */
    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable) {
        return createInstanceCache(animatable, animatable instanceof SingletonGeoAnimatable);
    }

    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable, boolean singletonObject) {
        return singletonObject ? new SingletonAnimatableInstanceCache(animatable) : new InstancedAnimatableInstanceCache(animatable);
    }

    public static long nextItemId() {
        return NEXT_ITEM_ID.getAndIncrement();
    }
}
