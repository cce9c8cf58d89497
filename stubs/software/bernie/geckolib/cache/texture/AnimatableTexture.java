// Stand-in for AnimatableTexture (GeckoLib 4): animated texture frames; there are no GPU textures here, so nothing to update.
package software.bernie.geckolib.cache.texture;

import net.minecraft.resources.ResourceLocation;

public final class AnimatableTexture {
    private AnimatableTexture() {
    }

    public static void setAndUpdate(ResourceLocation texturePath) {
    }
}
