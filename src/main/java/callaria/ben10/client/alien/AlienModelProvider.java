/*
 * Supplies GeckoLib with the model, texture and animation resources for a transformation by asking
 * its alien for each one, so this one model class serves every alien.
 */
package callaria.ben10.client.alien;

import callaria.ben10.common.aliens.Transformation;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class AlienModelProvider extends GeoModel<Transformation> {

    @Override
    public ResourceLocation getModelResource(Transformation animatable) {
        return animatable.getAlien().getAlienModel();
    }

    @Override
    public ResourceLocation getTextureResource(Transformation animatable) {
        // The texture lookup receives the whole transformation, so the texture can depend on the
        // transformation's state, while the model and animations depend only on the alien.
        return animatable.getAlien().getAlienTexture(animatable);
    }

    @Override
    public ResourceLocation getAnimationResource(Transformation animatable) {
        return animatable.getAlien().getAlienAnimations();
    }
}
