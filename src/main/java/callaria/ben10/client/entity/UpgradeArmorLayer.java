/*
 * Draws GeckoLib armor over a player whenever the Player returned by m_146895_() has an omnitrix
 * in its clothes wrist slot whose current transformation is an Upgrade.UpgradeTransformation. The
 * class is both a vanilla RenderLayer and its own GeoRenderer. m_6494_ stores the transformation
 * in currentTransformation, copies the parent model's part rotations onto the matching armor bones
 * and runs animations. It then calls GeckoLib's defaultRender, which reads back getGeoModel,
 * getAnimatable and preRender. The GeckoLib event hooks are empty.
 */
package callaria.ben10.client.entity;

import callaria.ben10.common.aliens.Transformation;
import callaria.ben10.common.aliens.Upgrade;
import callaria.ben10.common.capabilities.OmnitrixProvider;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import dev.tr7zw.firstperson.api.FirstPersonAPI;

import grillo78.clothes_mod.common.capabilities.ClothesProvider;
import grillo78.clothes_mod.common.items.ClothesSlot;

import java.util.List;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.ModList;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.texture.AnimatableTexture;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayersContainer;

public class UpgradeArmorLayer<T extends Player, M extends PlayerModel<T>> extends RenderLayer<T, M> implements GeoRenderer<Transformation> {

    /**
     * Tied to this renderer and exposed by getRenderLayers; nothing here adds layers to it.
     */
    protected final GeoRenderLayersContainer<Transformation> renderLayers = new GeoRenderLayersContainer<>(this);
    /**
     * Set once in the constructor to an UpgradeArmorModelProvider and returned by getGeoModel.
     */
    private GeoModel modelProvider;
    private float currentLimbSwing;
    /**
     * Written in m_6494_ just before rendering and returned by getAnimatable; after a draw it
     * still holds the last transformation.
     */
    private Transformation currentTransformation;
    public static float Y_OFFSET = 1f;

    public UpgradeArmorLayer(RenderLayerParent<T, M> pRenderer) {
        super(pRenderer);
        modelProvider = new UpgradeArmorModelProvider();
    }

    @Override
    public void m_6494_(PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight, T pLivingEntity, float pLimbSwing, float pLimbSwingAmount, float pPartialTick, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch) {
        // The capabilities below are read from the entity m_146895_() returns, not from
        // pLivingEntity itself.
        if (pLivingEntity.m_146895_() == null || !(pLivingEntity.m_146895_() instanceof Player))
            return;
        currentLimbSwing = pLimbSwing;
        // If the clothes capability or the wrist stack's omnitrix capability is absent, nothing is
        // drawn and the pose stack is left untouched.
        pLivingEntity.m_146895_().getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent(clothes -> {
            clothes.getInventory().getStackInSlot(ClothesSlot.WRIST.getID()).getCapability(OmnitrixProvider.OMNITRIX).ifPresent(omnitrix -> {
                // A null or non-Upgrade transformation returns before m_85836_, so the
                // m_85836_/m_85849_ pair stays balanced.
                if (omnitrix.getCurrentTransformation() == null || !(omnitrix.getCurrentTransformation() instanceof Upgrade.UpgradeTransformation))
                    return;
                pPoseStack.m_85836_();
                pPoseStack.m_85837_(0, 1.5, 0.2);
                pPoseStack.m_85841_(-1f, -1f, 1f); // Model is flipped
                currentTransformation = omnitrix.getCurrentTransformation();
                BakedGeoModel model = getGeoModel().getBakedModel(modelProvider.getModelResource(currentTransformation));
                // Each bone takes the negated rotation of the matching part of m_117386_() to
                // match the -1 scale; getBone(...).get() throws if the geo file lacks that bone
                // name.
                model.getBone("armorHead").get().updateRotation(-m_117386_().f_102808_.f_104203_, -m_117386_().f_102808_.f_104204_, -m_117386_().f_102808_.f_104205_);
                model.getBone("armorBody").get().updateRotation(-m_117386_().f_102810_.f_104203_, -m_117386_().f_102810_.f_104204_, -m_117386_().f_102810_.f_104205_);
                // Arms get an extra 10 degrees on the third axis: the right arm adds about 0.1745
                // radians and the left subtracts it, before the negated model value.
                model.getBone("armorRightArm").get().updateRotation(-m_117386_().f_102811_.f_104203_, -m_117386_().f_102811_.f_104204_, (float) Math.toRadians(10) + -m_117386_().f_102811_.f_104205_);
                model.getBone("armorLeftArm").get().updateRotation(-m_117386_().f_102812_.f_104203_, -m_117386_().f_102812_.f_104204_, (float) Math.toRadians(-10) + -m_117386_().f_102812_.f_104205_);
                model.getBone("armorRightLeg").get().updateRotation(-m_117386_().f_102813_.f_104203_, -m_117386_().f_102813_.f_104204_, -m_117386_().f_102813_.f_104205_);
                model.getBone("armorLeftLeg").get().updateRotation(-m_117386_().f_102814_.f_104203_, -m_117386_().f_102814_.f_104204_, -m_117386_().f_102814_.f_104205_);
                // When m_6047_() is true both leg bones are moved by (0, 2, 6); the else branch
                // resets them to zero so an earlier offset does not carry into later frames.
                if (pLivingEntity.m_6047_()) {
                    model.getBone("armorRightLeg").get().updatePosition(0f, 2f, 6f);
                    model.getBone("armorLeftLeg").get().updatePosition(0f, 2f, 6f);
                } else {
                    model.getBone("armorRightLeg").get().updatePosition(0f, 0f, 0f);
                    model.getBone("armorLeftLeg").get().updatePosition(0f, 0f, 0f);
                }
                // Limb swing and swing amount are fixed at 0 and moving is false, so the animation
                // state never reflects the player's walking.
                getGeoModel().handleAnimations(currentTransformation, pLivingEntity.m_19879_(), new AnimationState(currentTransformation, 0, 0, pPartialTick, false));
                // The render type is built from the model's texture resource, and the yaw argument
                // is 0.
                defaultRender(pPoseStack, currentTransformation, pBuffer, RenderType.m_110473_(getGeoModel().getTextureResource(currentTransformation)), null, 0, pPartialTick, pPackedLight);
                // The transformation then draws its own extras with this layer's arguments, still
                // inside the flipped pose.
                currentTransformation.render(pPoseStack, pBuffer, pPackedLight, pLivingEntity, pLimbSwing, pLimbSwingAmount, pPartialTick, pAgeInTicks, pNetHeadYaw, pHeadPitch);
                pPoseStack.m_85849_();
            });
        });
    }

    @Override
    public void preRender(PoseStack poseStack, Transformation animatable, BakedGeoModel model, @Nullable MultiBufferSource bufferSource, @Nullable VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        GeoRenderer.super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        // Checked first so FirstPersonAPI is called only when that mod is present; the head bone
        // is hidden while the API reports it is rendering the player.
        if (ModList.get().isLoaded("firstperson"))
            model.getBone("armorHead").get().setHidden(FirstPersonAPI.isRenderingPlayer());
    }

    @Override
    public List<GeoRenderLayer<Transformation>> getRenderLayers() {
        return renderLayers.getRenderLayers();
    }

    @Override
    public GeoModel getGeoModel() {
        return modelProvider;
    }

    @Override
    public Transformation getAnimatable() {
        return currentTransformation;
    }

    @Override
    public void fireCompileRenderLayersEvent() {

    }

    @Override
    public boolean firePreRenderEvent(PoseStack poseStack, BakedGeoModel model, MultiBufferSource bufferSource, float partialTick, int packedLight) {
        // Returning true lets every render go ahead.
        return true;
    }

    @Override
    public void firePostRenderEvent(PoseStack poseStack, BakedGeoModel model, MultiBufferSource bufferSource, float partialTick, int packedLight) {

    }

    @Override
    public void updateAnimatedTextureFrame(Transformation animatable) {
        // Refreshes the animated texture at whatever location getTextureLocation gives for this
        // animatable.
        AnimatableTexture.setAndUpdate(getTextureLocation(animatable));
    }
}
