/*
 * Draws the current alien of the Omnitrix item in the player's wrist clothes slot as a GeckoLib
 * model, whenever an alien is selected and its transformation says it should render. m_6494_
 * stores the player, limb swing and transformation, runs the model's animations, and then calls
 * defaultRender. During defaultRender, preRender sets up the alien's pose and can hide the head
 * bone for the firstperson mod, and renderChildBones gives the alien a per-bone hook. Afterwards
 * the transformation's own render method draws any extra content under the same pose changes.
 */
package callaria.ben10.client.alien;

import callaria.ben10.common.aliens.Transformation;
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
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.texture.AnimatableTexture;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayersContainer;

public class AlienLayer<T extends Player, M extends PlayerModel<T>> extends RenderLayer<T, M> implements GeoRenderer<Transformation> {

    protected final GeoRenderLayersContainer<Transformation> renderLayers = new GeoRenderLayersContainer<>(this);

    /**
     * The model provider asks the transformation's alien for its model, texture and animation
     * resources.
     */
    private GeoModel modelProvider = new AlienModelProvider();
    /**
     * Written at the start of each m_6494_ call and read by preRender and renderChildBones while
     * defaultRender runs.
     */
    private Player currentPlayer;
    private Transformation transformation;
    private float currentLimbSwing;

    public AlienLayer(RenderLayerParent<T, M> pRenderer) {
        super(pRenderer);
    }

    public Transformation getTransformation() {
        return transformation;
    }

    public Player getCurrentPlayer() {
        return currentPlayer;
    }

    @Override
    public void m_6494_(PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight, T pLivingEntity, float pLimbSwing, float pLimbSwingAmount, float pPartialTick, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch) {
        currentPlayer = pLivingEntity;
        currentPlayer.getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent(clothes -> {
            clothes.getInventory().getStackInSlot(ClothesSlot.WRIST.getID()).getCapability(OmnitrixProvider.OMNITRIX).ifPresent(omnitrix -> {
                // Unlike the glowing layer, this layer draws any selected alien; there is no extra
                // glow condition.
                if (omnitrix.getCurrentAlien() != null) {
                    currentLimbSwing = pLimbSwing;
                    transformation = omnitrix.getCurrentTransformation();

                    if (transformation.shouldRender(currentPlayer)) {
                        // m_85836_ is paired with m_85849_ at the end, so the calls with (0, 1.5,
                        // 0) and (-1, -1, 1) and the transformation's own render all stay inside
                        // this pass.
                        pPoseStack.m_85836_();
                        pPoseStack.m_252880_(0, 1.5f, 0);
                        pPoseStack.m_85841_(-1, -1, 1);
                        // Animations are processed before drawing. The value of m_19879_ serves as
                        // the instance id, and the state has zero limb swing and amount, the
                        // frame's partial tick, and no movement.
                        getGeoModel().handleAnimations(transformation, pLivingEntity.m_19879_(), new AnimationState<>(transformation, 0, 0, pPartialTick, false));
                        // The render type comes from the model for the alien's texture, and the
                        // consumer is null, so defaultRender fetches one from pBuffer.
                        defaultRender(pPoseStack, transformation, pBuffer, getGeoModel().getRenderType(transformation, getGeoModel().getTextureResource(transformation)), null, 0, pPartialTick, pPackedLight);
                        // Called after the model is drawn but before m_85849_, so whatever the
                        // transformation draws shares the offset and factors applied above.
                        transformation.render(pPoseStack, pBuffer, pPackedLight, pLivingEntity, pLimbSwing, pLimbSwingAmount, pPartialTick, pAgeInTicks, pNetHeadYaw, pHeadPitch);
                        pPoseStack.m_85849_();
                    }
                }
            });
        });
    }

    @Override
    public void preRender(PoseStack poseStack, Transformation animatable, BakedGeoModel model, @Nullable MultiBufferSource bufferSource, @Nullable VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // With the firstperson mod loaded, the "armorHead" bone follows
        // FirstPersonAPI.isRenderingPlayer(). Every alien model then needs that bone, because
        // get() on an empty Optional throws NoSuchElementException.
        if (ModList.get().isLoaded("firstperson"))
            model.getBone("armorHead").get().setHidden(FirstPersonAPI.isRenderingPlayer());
        // Pose setup must come before the alien's preRender, which receives the same model, player
        // and transformation.
        transformation.getAlien().setupAnim(model, currentPlayer, m_117386_(), transformation, isReRender, currentLimbSwing, partialTick);
        transformation.getAlien().preRender(poseStack, model, currentPlayer, m_117386_(), transformation, isReRender, bufferSource, packedLight);
    }

    @Override
    public void renderChildBones(PoseStack poseStack, Transformation animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The alien's bone hook runs before the super call draws this bone's children, using the
        // same pose stack and buffer source.
        transformation.getAlien().renderBone(poseStack, bone, currentPlayer, m_117386_(), transformation, isReRender, bufferSource, packedLight);
        GeoRenderer.super.renderChildBones(poseStack, animatable, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public List<GeoRenderLayer<Transformation>> getRenderLayers() {
        // Returns the layers held by the container built with this renderer; none are added here.
        return renderLayers.getRenderLayers();
    }

    public GeoModel getGeoModel() {
        return modelProvider;
    }


    @Override
    public Transformation getAnimatable() {
        return transformation;
    }

    /**
     * No layer-compile event is posted.
     */
    @Override
    public void fireCompileRenderLayersEvent() {

    }

    /**
     * Returning true lets every render go ahead; no pre-render event is posted.
     */
    @Override
    public boolean firePreRenderEvent(PoseStack poseStack, BakedGeoModel model, MultiBufferSource bufferSource, float partialTick, int packedLight) {
        return true;
    }

    /**
     * No post-render event is posted.
     */
    @Override
    public void firePostRenderEvent(PoseStack poseStack, BakedGeoModel model, MultiBufferSource bufferSource, float partialTick, int packedLight) {

    }

    @Override
    public void updateAnimatedTextureFrame(Transformation animatable) {
        // Uses the inherited getTextureLocation, so the frame advanced is the one for the alien's
        // normal texture.
        AnimatableTexture.setAndUpdate(getTextureLocation(animatable));
    }
}
