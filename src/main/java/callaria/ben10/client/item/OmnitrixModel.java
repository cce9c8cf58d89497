/*
 * Builds the GeckoLib model, texture and animation locations for an Omnitrix item from the path of
 * its registry name, all under the callaria_ben10 namespace, so each Omnitrix variant needs geo,
 * texture and animation files named after that path.
 */
package callaria.ben10.client.item;

import callaria.ben10.common.items.OmnitrixItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class OmnitrixModel extends GeoModel<OmnitrixItem> {
    @Override
    public ResourceLocation getModelResource(OmnitrixItem animatable) {
        return new ResourceLocation("callaria_ben10", "geo/omnitrix/" + animatable.getRegistryName().m_135815_() + ".geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(OmnitrixItem object) {
        // Always points at frame 0.png; OmnitrixRenderer replaces that "0" with the frame it
        // wants.
        return new ResourceLocation("callaria_ben10", "textures/item/omnitrix/" + object.getRegistryName().m_135815_() + "/0.png");
    }

    @Override
    public ResourceLocation getAnimationResource(OmnitrixItem animatable) {
        return new ResourceLocation("callaria_ben10", "animations/" + animatable.getRegistryName().m_135815_() + ".animation.json");
    }
}
