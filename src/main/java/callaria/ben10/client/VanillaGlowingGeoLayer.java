/*
 * Draws a GeckoLib model a second time with a glowmask texture derived from its base texture, as
 * an extra pass using the render type from CustomRenderType.customEyes. The glowmask location is
 * worked out again for the animatable on every render call. The pass goes back through the owning
 * renderer's reRender with its own render type and buffer.
 */
package callaria.ben10.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class VanillaGlowingGeoLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {

    public VanillaGlowingGeoLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    /**
     * Builds a new location from the two parts of the base one, with every ".png" in the second
     * part replaced by "_glowmask.png". For example, textures/aliens/heatblast_os.png becomes
     * textures/aliens/heatblast_os_glowmask.png; a path without ".png" comes back unchanged.
     */
    protected ResourceLocation getGlowmaskTexture(T animatable) {
        ResourceLocation texture = getTextureResource(animatable);
        return new ResourceLocation(texture.m_135827_(), texture.m_135815_().replace(".png", "_glowmask.png"));
    }

    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        // A separate buffer is fetched for the glow render type because the incoming buffer
        // belongs to the base pass's render type. All four colour arguments are 1, so the glowmask
        // is drawn untinted.
        RenderType glowRenderType = CustomRenderType.customEyes(getGlowmaskTexture(animatable));
        getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, glowRenderType, bufferSource.m_6299_(glowRenderType), partialTick, 15728640, OverlayTexture.f_118083_, 1, 1, 1, 1);
    }
}
