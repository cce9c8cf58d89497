/*
 * Renders the Omnitrix item through GeckoLib, sending its glowing layer through Shimmer's bloom
 * pass when that mod is loaded. With no transformation active, it may first draw a small
 * silhouette quad of the selected alien and then renders the model, whose texture frame comes from
 * the capability's activation ticks or timeout state. With a transformation active nothing is
 * drawn, but the model's animations are still processed. getTextureLocation reads
 * currentItemStack, so it depends on that field holding the stack currently being rendered.
 */
package callaria.ben10.client.item;

import callaria.ben10.client.VanillaGlowingGeoLayer;
import callaria.ben10.client.util.ShimmerUtil;
import callaria.ben10.common.capabilities.OmnitrixProvider;
import callaria.ben10.common.items.OmnitrixItem;

import com.lowdragmc.shimmer.client.shader.RenderUtils;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class OmnitrixRenderer extends GeoItemRenderer<OmnitrixItem> {
    public OmnitrixRenderer() {
        super(new OmnitrixModel());
        addRenderLayer(new VanillaGlowingGeoLayer<>(this));
    }

    @Override
    public void applyRenderLayers(PoseStack poseStack, OmnitrixItem animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        for (GeoRenderLayer<OmnitrixItem> renderLayer : getRenderLayers()) {
            // The bloom route is taken only when the shimmer mod is loaded, the layer is the
            // glowing one, and the m_90612_ check on the client options returns false; any other
            // case renders the layer into the normal buffer.
            if (ModList.get().isLoaded("shimmer") && renderLayer instanceof VanillaGlowingGeoLayer<?> && !Minecraft.m_91087_().f_91066_.m_92176_().m_90612_()) {
                // Inside the bloom callback the layer gets a copy of the current pose, the buffer
                // source the callback supplies, and a null vertex consumer.
                PoseStack finalPoseStack = RenderUtils.copyPoseStack(poseStack);
                ShimmerUtil.renderBloomTexture(pBuffer -> renderLayer.render(finalPoseStack, animatable, model, renderType, pBuffer, null, partialTick, packedLight, packedOverlay));
            } else {
                renderLayer.render(poseStack, animatable, model, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);
            }
        }
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext transformType, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        stack.getCapability(OmnitrixProvider.OMNITRIX).ifPresent(capability -> {
            if (capability.getCurrentTransformation() == null) {
                // The silhouette quad is drawn only when activation ticks equal exactly 9 and the
                // Omnitrix is not in timeout; any other tick count renders the model alone.
                if (capability.getActivationTicks() == 9 && !capability.isTimeout()) {
                    VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110452_(capability.getAliensSet().getCurrentAlien().getSilhouetteTexture()));
                    poseStack.m_85836_();
                    // The push before this translation and the pop after the quad keep this offset
                    // out of the model render that follows.
                    poseStack.m_85837_(0, 0.0015, -0.0105);
                    PoseStack.Pose pose = poseStack.m_85850_();
                    Matrix4f matrix4f = pose.m_252922_();
                    Matrix3f matrix3f = pose.m_252943_();
                    // All four vertices share x = 0.33 and span y and z from 0.475 to 0.545, a
                    // 0.07 square, with texture coordinates at the corners 0,0 / 0,1 / 1,1 / 1,0
                    // so the whole silhouette texture fills it.
                    vertexConsumer.m_252986_(matrix4f, 0.33f, 0.545f, 0.545f)
                            .m_6122_(255, 255, 255, 255)
                            .m_7421_(0, 0)
                            .m_86008_(OverlayTexture.f_118083_)
                            .m_85969_(packedLight)
                            .m_252939_(matrix3f, 0, 1, 0)
                            .m_5752_();
                    vertexConsumer.m_252986_(matrix4f, 0.33f, 0.545f, 0.475f)
                            .m_6122_(255, 255, 255, 255)
                            .m_7421_(0, 1)
                            .m_86008_(OverlayTexture.f_118083_)
                            .m_85969_(packedLight)
                            .m_252939_(matrix3f, 0, 1, 0)
                            .m_5752_();
                    vertexConsumer.m_252986_(matrix4f, 0.33f, 0.475f, 0.475f)
                            .m_6122_(255, 255, 255, 255)
                            .m_7421_(1, 1)
                            .m_86008_(OverlayTexture.f_118083_)
                            .m_85969_(packedLight)
                            .m_252939_(matrix3f, 0, 1, 0)
                            .m_5752_();
                    vertexConsumer.m_252986_(matrix4f, 0.33f, 0.475f, 0.545f)
                            .m_6122_(255, 255, 255, 255)
                            .m_7421_(1, 0)
                            .m_86008_(OverlayTexture.f_118083_)
                            .m_85969_(packedLight)
                            .m_252939_(matrix3f, 0, 1, 0)
                            .m_5752_();
                    poseStack.m_85849_();
                }
                // Every non-transformed case reaches this call, after the optional quad.
                super.m_108829_(stack, transformType, poseStack, bufferSource, packedLight, packedOverlay);
            } else {
                // In this branch the model is never drawn; these fields are set directly because
                // the parent render is skipped, and the animation handling below still runs for
                // this stack.
                this.animatable = (OmnitrixItem) stack.m_41720_();
                this.currentItemStack = stack;
                this.renderPerspective = transformType;
                if (this.animatable != null) {
                    final AnimationState<OmnitrixItem> animationState = new AnimationState<>(this.animatable, 0, 0, Minecraft.m_91087_().getPartialTick(), false);
                    final long instanceId = getInstanceId(this.animatable);
                    animationState.setData(DataTickets.TICK, this.animatable.getTick(this.currentItemStack));
                    animationState.setData(DataTickets.ITEM_RENDER_PERSPECTIVE, this.renderPerspective);
                    animationState.setData(DataTickets.ITEMSTACK, this.currentItemStack);
                    // The render perspective is also stored on the animation manager for this
                    // instance id, in addition to the per-frame animation state.
                    this.animatable.getAnimatableInstanceCache().getManagerForId(instanceId).setData(DataTickets.ITEM_RENDER_PERSPECTIVE, this.renderPerspective);

                    this.model.addAdditionalStateData(this.animatable, instanceId, animationState::setData);
                    this.model.handleAnimations(this.animatable, instanceId, animationState);
                }
            }
        });
    }

    @Override
    public ResourceLocation getTextureLocation(OmnitrixItem animatable) {
        // Starts from the base texture, which OmnitrixModel points at frame 0.png; if the stack
        // has no Omnitrix capability, that base is returned unchanged.
        AtomicReference<ResourceLocation> texture = new AtomicReference<>(super.getTextureLocation(animatable));
        this.currentItemStack.getCapability(OmnitrixProvider.OMNITRIX).ifPresent(capability -> {
            if (capability.isTimeout()) {
                // Timeout replaces "0" with "timeout", giving a path ending in timeout.png.
                texture.set(new ResourceLocation(texture.get().m_135827_(), texture.get().m_135815_().replace("0", "timeout")));
            } else {
                // The frame is half the activation ticks, rounded down: 9 ticks gives 5 * 9 / 10 =
                // 4.5, cast to 4, so 4.png; 0 ticks keeps 0.png.
                texture.set(new ResourceLocation(texture.get().m_135827_(), texture.get().m_135815_().replace("0", String.valueOf((int) (5 * capability.getActivationTicks() / 10f)))));
            }
        });
        return texture.get();
    }
}
