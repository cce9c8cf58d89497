// Stand-in for SingletonGeoAnimatable (GeckoLib 4): one object, many instances by id; triggers reach the client's manager.
package software.bernie.geckolib.animatable;

import net.minecraft.world.entity.Entity;
import org.jetbrains.annotations.Nullable;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;
import software.bernie.geckolib.util.RenderUtils;

public interface SingletonGeoAnimatable extends GeoAnimatable {
    static void registerSyncedAnimatable(GeoAnimatable animatable) {
        GeckoLibUtil.SYNCED_ANIMATABLES.put(animatable.getClass().toString(), animatable);
    }

    default void triggerAnim(Entity relatedEntity, long instanceId, @Nullable String controllerName, String animName) {
        // Server side: the trigger GeckoLib would send to the clients reaches the client copy of this synced animatable,
        // which in this one-JVM game is this same object.
        GeoAnimatable target = relatedEntity.m_9236_().f_46443_ ? this : GeckoLibUtil.SYNCED_ANIMATABLES.get(getClass().toString());
        if (target == null)
            return;
        AnimatableManager<?> manager = target.getAnimatableInstanceCache().getManagerForId(instanceId);
        if (controllerName == null)
            manager.tryTriggerAnimation(animName);
        else
            manager.tryTriggerAnimation(controllerName, animName);
    }

    @Override
    default double getTick(Object object) {
        return RenderUtils.getCurrentTick();
    }
}
