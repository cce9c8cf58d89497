/*
 * Gives GeckoLib fixed resource locations for the Upgrade armor: the same model and texture
 * whatever Transformation is passed, and null for the animation resource.
 */
package callaria.ben10.client.entity;

import callaria.ben10.common.aliens.Transformation;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class UpgradeArmorModelProvider extends GeoModel<Transformation> {

    @Override
    public ResourceLocation getModelResource(Transformation object) {
        return new ResourceLocation("callaria_ben10","geo/upgrade_armor.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(Transformation object) {
        // This path uses textures/entities, while the renderers use textures/entity.
        return new ResourceLocation("callaria_ben10","textures/entities/upgrade_armor.png");
    }

    @Override
    public ResourceLocation getAnimationResource(Transformation animatable) {

        return null;
    }
}
