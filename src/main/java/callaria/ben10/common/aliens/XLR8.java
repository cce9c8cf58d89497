/*
 * Gives the player an alien form that raises health, attack, speed, attack speed and step height,
 * poses extra armor bones over the player model, and draws a multi-band trail behind the player.
 * Per-player state lives in XLR8Transformation: a speed level, a mask flag with an animated
 * progress value, and a list of recent positions. Each tick the transformation pushes the player's
 * current position into that list, capped at ten entries, and render reads the list to build the
 * trail. Key presses send packets to the server rather than changing state locally.
 * modifySpeedLevel re-applies attributes by calling removeAttributes and then applyAttributes.
 */
package callaria.ben10.common.aliens;

import callaria.ben10.client.CustomRenderType;
import callaria.ben10.client.KeyMappings;
import callaria.ben10.common.capabilities.Omnitrix;
import callaria.ben10.common.network.PacketHandler;
import callaria.ben10.common.network.packets.ChangeSpeedLevel;
import callaria.ben10.common.network.packets.ToggleServerTick;
import callaria.ben10.common.network.packets.ToggleXLR8Mask;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.ForgeMod;

import org.joml.Matrix4f;
import org.lwjgl.glfw.GLFW;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * The alien definition itself has no fields; everything that varies per player is in the
 * XLR8Transformation built by createTransformation, which render expects to receive.
 */
public class XLR8 extends Alien {
    /**
     * Copies the vanilla player model's part angles onto the matching armor bones, with fixed
     * offsets, and drives six loose bones from time alone. Every getBone result is read with get()
     * without a presence check, so each named bone must exist in the baked model.
     */
    @Override
    @OnlyIn(Dist.CLIENT)
    public void setupAnim(
            BakedGeoModel model,
            Player player,
            PlayerModel playerModel,
            Transformation transformation,
            boolean isReRender,
            float limbSwing,
            float partialTick
    ) {
        // The head bone takes the player head's angles with x and y negated and z kept, so the
        // bone's axes are treated as mirrored on x and y relative to the player model.
        model.getBone("armorHead").get().updateRotation(-playerModel.f_102808_.f_104203_, -playerModel.f_102808_.f_104204_, playerModel.f_102808_.f_104205_);
        // A constant forward lean of -37.5 degrees is added on top of the mirrored body pitch, so
        // a body pitch of 0 still gives about -0.654 radians.
        model.getBone("armorBody").get().updateRotation((float) Math.toRadians(-37.50D) - playerModel.f_102810_.f_104203_, playerModel.f_102810_.f_104204_, playerModel.f_102810_.f_104205_);
        // The Mth.m_14179_ call takes partialTick, player.f_19797_ - 1 and player.f_19797_, giving
        // a time value t. The angles are cos(-t/5)*7-7 degrees (between -14 and 0), sin(-t/2)*3
        // degrees (between -3 and 3) and sin(-t/5)*20 degrees (between -20 and 20). At t = 0 all
        // three are 0; at t = 5π/2, about 7.85, the first is -7 and the third is -20.
        model.getBone("bone6").get().updateRotation((float) Math.toRadians(Math.cos(-Mth.m_14179_(partialTick, player.f_19797_ - 1, player.f_19797_) / 5) * 7 - 7), (float) Math.toRadians(Math.sin(-Mth.m_14179_(partialTick, player.f_19797_ - 1, player.f_19797_) / 2) * 3), (float) Math.toRadians(Math.sin(-Mth.m_14179_(partialTick, player.f_19797_ - 1, player.f_19797_) / 5) * 20));
        // bone7 through bone11 receive exactly the same three angles as bone6, so all six sway
        // together with no phase difference between them.
        model.getBone("bone7").get().updateRotation((float) Math.toRadians(Math.cos(-Mth.m_14179_(partialTick, player.f_19797_ - 1, player.f_19797_) / 5) * 7 - 7), (float) Math.toRadians(Math.sin(-Mth.m_14179_(partialTick, player.f_19797_ - 1, player.f_19797_) / 2) * 3), (float) Math.toRadians(Math.sin(-Mth.m_14179_(partialTick, player.f_19797_ - 1, player.f_19797_) / 5) * 20));
        model.getBone("bone8").get().updateRotation((float) Math.toRadians(Math.cos(-Mth.m_14179_(partialTick, player.f_19797_ - 1, player.f_19797_) / 5) * 7 - 7), (float) Math.toRadians(Math.sin(-Mth.m_14179_(partialTick, player.f_19797_ - 1, player.f_19797_) / 2) * 3), (float) Math.toRadians(Math.sin(-Mth.m_14179_(partialTick, player.f_19797_ - 1, player.f_19797_) / 5) * 20));
        model.getBone("bone9").get().updateRotation((float) Math.toRadians(Math.cos(-Mth.m_14179_(partialTick, player.f_19797_ - 1, player.f_19797_) / 5) * 7 - 7), (float) Math.toRadians(Math.sin(-Mth.m_14179_(partialTick, player.f_19797_ - 1, player.f_19797_) / 2) * 3), (float) Math.toRadians(Math.sin(-Mth.m_14179_(partialTick, player.f_19797_ - 1, player.f_19797_) / 5) * 20));
        model.getBone("bone10").get().updateRotation((float) Math.toRadians(Math.cos(-Mth.m_14179_(partialTick, player.f_19797_ - 1, player.f_19797_) / 5) * 7 - 7), (float) Math.toRadians(Math.sin(-Mth.m_14179_(partialTick, player.f_19797_ - 1, player.f_19797_) / 2) * 3), (float) Math.toRadians(Math.sin(-Mth.m_14179_(partialTick, player.f_19797_ - 1, player.f_19797_) / 5) * 20));
        model.getBone("bone11").get().updateRotation((float) Math.toRadians(Math.cos(-Mth.m_14179_(partialTick, player.f_19797_ - 1, player.f_19797_) / 5) * 7 - 7), (float) Math.toRadians(Math.sin(-Mth.m_14179_(partialTick, player.f_19797_ - 1, player.f_19797_) / 2) * 3), (float) Math.toRadians(Math.sin(-Mth.m_14179_(partialTick, player.f_19797_ - 1, player.f_19797_) / 5) * 20));
        // The arms are splayed outward by a mirrored 10 degrees on z, plus 10 on the right and
        // minus 10 on the left, on top of the player's own arm roll.
        model.getBone("armorRightArm").get().updateRotation(-playerModel.f_102811_.f_104203_, playerModel.f_102811_.f_104204_, (float) Math.toRadians(10.0D) + playerModel.f_102811_.f_104205_);
        model.getBone("armorLeftArm").get().updateRotation(-playerModel.f_102812_.f_104203_, playerModel.f_102812_.f_104204_, (float) Math.toRadians(-10.0D) + playerModel.f_102812_.f_104205_);
        // Both legs get a fixed 40-degree pitch offset minus the player leg's pitch, and a
        // mirrored 5-degree roll, with the same mirroring as the arms.
        model.getBone("armorRightLeg").get().updateRotation((float) Math.toRadians(40.0D) - playerModel.f_102813_.f_104203_, playerModel.f_102813_.f_104204_, (float) Math.toRadians(5.0D) + playerModel.f_102813_.f_104205_);
        model.getBone("armorLeftLeg").get().updateRotation((float) Math.toRadians(40.0D) - playerModel.f_102814_.f_104203_, playerModel.f_102814_.f_104204_, (float) Math.toRadians(-5.0D) + playerModel.f_102814_.f_104205_);
        // The two leg positions are absolute, not offsets. When player.m_6047_() is true the legs
        // move to (0, 2, 6); otherwise they go to (0.5, 0, -3.4). Because one of the two branches
        // always runs, the last pose never carries over to the next frame.
        if (player.m_6047_()) {
            model.getBone("armorRightLeg").get().updatePosition(0.0f, 2, 6);
            model.getBone("armorLeftLeg").get().updatePosition(0.0f, 2, 6);
        } else {
            model.getBone("armorRightLeg").get().updatePosition(0.5f, 0, -3.40F);
            model.getBone("armorLeftLeg").get().updatePosition(0.5f, 0, -3.40F);
        }
    }

    /**
     * Builds the trail from the positions the transformation has recorded, in seven stacked bands
     * at heights 0.05–0.1, 0.1–0.4, 0.4–0.6, 0.6–1.4, 1.4–1.6, 1.6–1.8 and 1.8–1.9. Each band is
     * built by the same pattern: one pair of vertices at the zero vector, then pairs at each
     * recorded point.
     */
    @Override
    @OnlyIn(Dist.CLIENT)
    public void render(
            PoseStack poseStack,
            MultiBufferSource pBuffer,
            int pPackedLight,
            Player pLivingEntity,
            float pLimbSwing,
            float pLimbSwingAmount,
            float pPartialTick,
            float pAgeInTicks,
            float pNetHeadYaw,
            float pHeadPitch,
            Transformation transformation
    ) {
        // The m_85836_ call here is matched by m_85849_ at the end of the method. Any early return
        // added in between must still make the closing call.
        poseStack.m_85836_();

        // The cast requires the Transformation passed in to be the one createTransformation built;
        // any other subclass throws ClassCastException here.
        XLR8Transformation xlr8Transformation = (XLR8Transformation) transformation;
        // alphaTop of 0 is used only on the lowest and highest edges (0.05 and 1.9), so the trail
        // fades out at its top and bottom while every inner edge stays at alpha 200.
        int alphaTop = 0, alphaBottom = 200;
        Vec3 pos;
        // All seven bands go into a single VertexConsumer from the trail render type, with one
        // matrix taken once from the current pose.
        VertexConsumer vertexConsumer = pBuffer.m_6299_(CustomRenderType.getTrail());
        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        // Edges at 0.05, 0.1, 0.4, 1.6, 1.8 and 1.9 use this colour, while edges at 0.6 and 1.4
        // use black. So the 0.4–0.6 and 1.4–1.6 bands blend between colour and black, and the
        // 0.6–1.4 band is black throughout.
        int r = 42;
        int g = 209;
        int b = 226;

        // The trail is a stack of horizontal bands, each a strip through the recent positions
        pos = Vec3.f_82478_;
        // This opening pair at the zero vector is emitted lower edge first. Together with the
        // first point's pair, which is emitted upper edge first, it forms four vertices that go
        // round one segment's outline.
        vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 0.05F, (float) pos.f_82481_).m_6122_(r, g, b, alphaTop).m_85969_(pPackedLight).m_5752_();
        vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 0.1F, (float) pos.f_82481_).m_6122_(r, g, b, alphaBottom).m_85969_(pPackedLight).m_5752_();

        // For n points each band emits 2 + 2(n-1) + 2n = 4n vertices. That is one group of four
        // per segment: first from the zero vector to point 0, then from each point to the next.
        // With the list's cap of 10, that is 40 vertices per band and 280 in all.
        for (int i = 0; i < xlr8Transformation.points.size(); i++) {
            if (i > 0) {
                // When i > 0, the previous point's pair is emitted again, lower edge first, so
                // that it opens the next group of four and shares its edge with the group just
                // closed.
                pos = pLivingEntity.m_20318_(pPartialTick).m_82546_(xlr8Transformation.points.get(i - 1)).m_82524_((float) Math.toRadians(pLivingEntity.f_20883_));
                vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 0.05F, (float) pos.f_82481_).m_6122_(r, g, b, alphaTop).m_85969_(pPackedLight).m_5752_();
                vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 0.1F, (float) pos.f_82481_).m_6122_(r, g, b, alphaBottom).m_85969_(pPackedLight).m_5752_();
            }
            // The offset is the result of m_20318_(pPartialTick) minus a stored point, so the
            // newest points give offsets near zero and older ones lie further back. The offset is
            // then turned by the f_20883_ angle, in degrees, converted to radians. Its y is
            // negated before the band height is added.
            pos = pLivingEntity.m_20318_(pPartialTick).m_82546_(xlr8Transformation.points.get(i)).m_82524_((float) Math.toRadians(pLivingEntity.f_20883_));
            vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 0.1F, (float) pos.f_82481_).m_6122_(r, g, b, alphaBottom).m_85969_(pPackedLight).m_5752_();
            vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 0.05F, (float) pos.f_82481_).m_6122_(r, g, b, alphaTop).m_85969_(pPackedLight).m_5752_();
        }

        // The second band, from 0.1 to 0.4, repeats the first band's pattern with both edges at
        // full colour and alpha 200.
        pos = Vec3.f_82478_;
        vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 0.1F, (float) pos.f_82481_).m_6122_(r, g, b, alphaBottom).m_85969_(pPackedLight).m_5752_();
        vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 0.4F, (float) pos.f_82481_).m_6122_(r, g, b, alphaBottom).m_85969_(pPackedLight).m_5752_();

        for (int i = 0; i < xlr8Transformation.points.size(); i++) {
            if (i > 0) {
                pos = pLivingEntity.m_20318_(pPartialTick).m_82546_(xlr8Transformation.points.get(i - 1)).m_82524_((float) Math.toRadians(pLivingEntity.f_20883_));
                vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 0.1F, (float) pos.f_82481_).m_6122_(r, g, b, alphaBottom).m_85969_(pPackedLight).m_5752_();
                vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 0.4F, (float) pos.f_82481_).m_6122_(r, g, b, alphaBottom).m_85969_(pPackedLight).m_5752_();
            }
            pos = pLivingEntity.m_20318_(pPartialTick).m_82546_(xlr8Transformation.points.get(i)).m_82524_((float) Math.toRadians(pLivingEntity.f_20883_));
            vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 0.4F, (float) pos.f_82481_).m_6122_(r, g, b, alphaBottom).m_85969_(pPackedLight).m_5752_();
            vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 0.1F, (float) pos.f_82481_).m_6122_(r, g, b, alphaBottom).m_85969_(pPackedLight).m_5752_();
        }

        // From 0.4 to 0.6 the vertex colour changes from cyan at the lower edge to black at the
        // upper edge.
        pos = Vec3.f_82478_;
        vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 0.4F, (float) pos.f_82481_).m_6122_(r, g, b, alphaBottom).m_85969_(pPackedLight).m_5752_();
        vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 0.6F, (float) pos.f_82481_).m_6122_(0, 0, 0, alphaBottom).m_85969_(pPackedLight).m_5752_();

        for (int i = 0; i < xlr8Transformation.points.size(); i++) {
            if (i > 0) {
                pos = pLivingEntity.m_20318_(pPartialTick).m_82546_(xlr8Transformation.points.get(i - 1)).m_82524_((float) Math.toRadians(pLivingEntity.f_20883_));
                vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 0.4F, (float) pos.f_82481_).m_6122_(r, g, b, alphaBottom).m_85969_(pPackedLight).m_5752_();
                vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 0.6F, (float) pos.f_82481_).m_6122_(0, 0, 0, alphaBottom).m_85969_(pPackedLight).m_5752_();
            }
            pos = pLivingEntity.m_20318_(pPartialTick).m_82546_(xlr8Transformation.points.get(i)).m_82524_((float) Math.toRadians(pLivingEntity.f_20883_));
            vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 0.6F, (float) pos.f_82481_).m_6122_(0, 0, 0, alphaBottom).m_85969_(pPackedLight).m_5752_();
            vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 0.4F, (float) pos.f_82481_).m_6122_(r, g, b, alphaBottom).m_85969_(pPackedLight).m_5752_();
        }

        // The tallest band, 0.6 to 1.4, is black on both edges. It covers 0.8 of the 1.85 total
        // height.
        pos = Vec3.f_82478_;
        vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 0.6F, (float) pos.f_82481_).m_6122_(0, 0, 0, alphaBottom).m_85969_(pPackedLight).m_5752_();
        vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 1.4F, (float) pos.f_82481_).m_6122_(0, 0, 0, alphaBottom).m_85969_(pPackedLight).m_5752_();

        for (int i = 0; i < xlr8Transformation.points.size(); i++) {
            if (i > 0) {
                pos = pLivingEntity.m_20318_(pPartialTick).m_82546_(xlr8Transformation.points.get(i - 1)).m_82524_((float) Math.toRadians(pLivingEntity.f_20883_));
                vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 0.6F, (float) pos.f_82481_).m_6122_(0, 0, 0, alphaBottom).m_85969_(pPackedLight).m_5752_();
                vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 1.4F, (float) pos.f_82481_).m_6122_(0, 0, 0, alphaBottom).m_85969_(pPackedLight).m_5752_();
            }
            pos = pLivingEntity.m_20318_(pPartialTick).m_82546_(xlr8Transformation.points.get(i)).m_82524_((float) Math.toRadians(pLivingEntity.f_20883_));
            vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 1.4F, (float) pos.f_82481_).m_6122_(0, 0, 0, alphaBottom).m_85969_(pPackedLight).m_5752_();
            vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 0.6F, (float) pos.f_82481_).m_6122_(0, 0, 0, alphaBottom).m_85969_(pPackedLight).m_5752_();
        }

        // From 1.4 to 1.6 the colour goes back from black to cyan, mirroring the 0.4–0.6 band.
        pos = Vec3.f_82478_;
        vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 1.4F, (float) pos.f_82481_).m_6122_(0, 0, 0, alphaBottom).m_85969_(pPackedLight).m_5752_();
        vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 1.6F, (float) pos.f_82481_).m_6122_(r, g, b, alphaBottom).m_85969_(pPackedLight).m_5752_();

        for (int i = 0; i < xlr8Transformation.points.size(); i++) {
            if (i > 0) {
                pos = pLivingEntity.m_20318_(pPartialTick).m_82546_(xlr8Transformation.points.get(i - 1)).m_82524_((float) Math.toRadians(pLivingEntity.f_20883_));
                vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 1.4F, (float) pos.f_82481_).m_6122_(0, 0, 0, alphaBottom).m_85969_(pPackedLight).m_5752_();
                vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 1.6F, (float) pos.f_82481_).m_6122_(r, g, b, alphaBottom).m_85969_(pPackedLight).m_5752_();
            }
            pos = pLivingEntity.m_20318_(pPartialTick).m_82546_(xlr8Transformation.points.get(i)).m_82524_((float) Math.toRadians(pLivingEntity.f_20883_));
            vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 1.6F, (float) pos.f_82481_).m_6122_(r, g, b, alphaBottom).m_85969_(pPackedLight).m_5752_();
            vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 1.4F, (float) pos.f_82481_).m_6122_(0, 0, 0, alphaBottom).m_85969_(pPackedLight).m_5752_();
        }

        // The 1.6–1.8 band is solid cyan at alpha 200, like the 0.1–0.4 band.
        pos = Vec3.f_82478_;
        vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 1.6F, (float) pos.f_82481_).m_6122_(r, g, b, alphaBottom).m_85969_(pPackedLight).m_5752_();
        vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 1.8F, (float) pos.f_82481_).m_6122_(r, g, b, alphaBottom).m_85969_(pPackedLight).m_5752_();

        for (int i = 0; i < xlr8Transformation.points.size(); i++) {
            if (i > 0) {
                pos = pLivingEntity.m_20318_(pPartialTick).m_82546_(xlr8Transformation.points.get(i - 1)).m_82524_((float) Math.toRadians(pLivingEntity.f_20883_));
                vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 1.6F, (float) pos.f_82481_).m_6122_(r, g, b, alphaBottom).m_85969_(pPackedLight).m_5752_();
                vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 1.8F, (float) pos.f_82481_).m_6122_(r, g, b, alphaBottom).m_85969_(pPackedLight).m_5752_();
            }
            pos = pLivingEntity.m_20318_(pPartialTick).m_82546_(xlr8Transformation.points.get(i)).m_82524_((float) Math.toRadians(pLivingEntity.f_20883_));
            vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 1.8F, (float) pos.f_82481_).m_6122_(r, g, b, alphaBottom).m_85969_(pPackedLight).m_5752_();
            vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 1.6F, (float) pos.f_82481_).m_6122_(r, g, b, alphaBottom).m_85969_(pPackedLight).m_5752_();
        }

        // The top band's upper edge at 1.9 uses alphaTop, so it fades out the same way the bottom
        // band fades in from 0.05.
        pos = Vec3.f_82478_;
        vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 1.8F, (float) pos.f_82481_).m_6122_(r, g, b, alphaBottom).m_85969_(pPackedLight).m_5752_();
        vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 1.9F, (float) pos.f_82481_).m_6122_(r, g, b, alphaTop).m_85969_(pPackedLight).m_5752_();

        for (int i = 0; i < xlr8Transformation.points.size(); i++) {
            if (i > 0) {
                pos = pLivingEntity.m_20318_(pPartialTick).m_82546_(xlr8Transformation.points.get(i - 1)).m_82524_((float) Math.toRadians(pLivingEntity.f_20883_));
                vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 1.8F, (float) pos.f_82481_).m_6122_(r, g, b, alphaBottom).m_85969_(pPackedLight).m_5752_();
                vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 1.9F, (float) pos.f_82481_).m_6122_(r, g, b, alphaTop).m_85969_(pPackedLight).m_5752_();
            }
            pos = pLivingEntity.m_20318_(pPartialTick).m_82546_(xlr8Transformation.points.get(i)).m_82524_((float) Math.toRadians(pLivingEntity.f_20883_));
            vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 1.9F, (float) pos.f_82481_).m_6122_(r, g, b, alphaTop).m_85969_(pPackedLight).m_5752_();
            vertexConsumer.m_252986_(matrix, (float) pos.f_82479_, (float) -pos.f_82480_ + 1.8F, (float) pos.f_82481_).m_6122_(r, g, b, alphaBottom).m_85969_(pPackedLight).m_5752_();
        }
        poseStack.m_85849_();
    }

    /**
     * Each call returns a new transformation, so speed level, mask state and trail points are
     * never shared between Omnitrix instances.
     */
    @Override
    public Transformation createTransformation(Omnitrix omnitrix) {
        return new XLR8Transformation(this, omnitrix);
    }

    /**
     * Holds the per-player state. speedLevel and usingMask survive serialization. maskProgress,
     * the trail points and the controller are rebuilt at runtime.
     */
    public static class XLR8Transformation extends Transformation {
        /**
         * speedLevel is kept within [1, 2] by modifySpeedLevel, and applyAttributes turns it into
         * a speed bonus of speedLevel * 3, so the bonus ranges from 3 to 6.
         */
        private float speedLevel = 1;
        /**
         * A true value drives maskProgress toward 1 and triggers close_mask; a false value drives
         * it toward 0 and triggers open_mask.
         */
        private boolean usingMask = true;
        /**
         * maskProgress stays within [0, 1] because of the clamps in tick. It is not written to
         * NBT, so after deserializeNBT it starts at 0 and animates toward whatever usingMask was
         * loaded.
         */
        private float maskProgress = 0;
        /**
         * Recorded positions, newest at index 0, holding at most 10 entries. The list is filled
         * only in tick's m_9236_().f_46443_ branch, and render turns it into the trail.
         */
        private final List<Vec3> points = new ArrayList<>();
        private AnimationController<XLR8Transformation> maskController;
        /**
         * Both animations play and hold their last frame. That is why close_mask and open_mask are
         * each triggered only once per transition in tick instead of every tick.
         */
        private final static RawAnimation OPEN_MASK = RawAnimation.begin().thenPlayAndHold("open_mask");
        private final static RawAnimation CLOSE_MASK = RawAnimation.begin().thenPlayAndHold("close_mask");

        public XLR8Transformation(Alien alien, Omnitrix omnitrix) {
            super(alien, omnitrix);
        }

        public boolean isUsingMask() {
            return usingMask;
        }

        public void setUsingMask(boolean usingMask) {
            this.usingMask = usingMask;
        }

        public float getMaskProgress() {
            return maskProgress;
        }

        /**
         * Only speedLevel and usingMask are added on top of the parent tag. deserializeNBT reads
         * the same two key names, so a key renamed here must be renamed there too.
         */
        @Override
        public CompoundTag serializeNBT() {
            CompoundTag compoundTag = super.serializeNBT();
            compoundTag.m_128350_("speedLevel", speedLevel);
            compoundTag.m_128379_("usingMask", usingMask);

            return compoundTag;
        }

        @Override
        public void deserializeNBT(CompoundTag nbt) {
            super.deserializeNBT(nbt);
            speedLevel = nbt.m_128457_("speedLevel");
            usingMask = nbt.m_128471_("usingMask");
        }

        /**
         * Each check requires GLFW_PRESS, so holding a key sends a single packet and key repeat or
         * release sends nothing. State is never changed locally; every key only sends a packet to
         * the server.
         */
        @Override
        @OnlyIn(Dist.CLIENT)
        public void input(InputEvent.Key event, Player player) {
            if (event.getKey() == KeyMappings.ABILITY1.getKey().m_84873_() && event.getAction() == GLFW.GLFW_PRESS) {
                // The step is +0.1 when player.m_6047_() is false and -0.1 when it is true. For
                // example, at level 1.5, two presses with it false reach the clamp ceiling of 2 in
                // modifySpeedLevel.
                PacketHandler.INSTANCE.sendToServer(new ChangeSpeedLevel(!player.m_6047_() ? 0.1F : -0.1F));
            }
            if (event.getKey() == KeyMappings.ABILITY2.getKey().m_84873_() && event.getAction() == GLFW.GLFW_PRESS) {
                // The value sent toggles between 2.0 and 20.0. It is 2.0 only when getSlowmo() is
                // exactly 20.0; any other current value, such as 2.0, sends 20.0.
                PacketHandler.INSTANCE.sendToServer(new ToggleServerTick(getSlowmo() == 20.0F ? 2.0F : 20.0F));
            }
            if (event.getKey() == KeyMappings.ABILITY3.getKey().m_84873_() && event.getAction() == GLFW.GLFW_PRESS) {
                PacketHandler.INSTANCE.sendToServer(new ToggleXLR8Mask());
            }
        }

        /**
         * The predicate always returns STOP, so this controller plays only what is triggered by
         * name. The names registered here must match the strings that tick passes to triggerAnim.
         */
        @Override
        public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
            controllers.add(
                    maskController = new AnimationController<>(this, "mask", 0, (state) -> PlayState.STOP)
                            .triggerableAnim("open_mask", OPEN_MASK)
                            .triggerableAnim("close_mask", CLOSE_MASK)
            );
        }

        /**
         * The animation manager is looked up by player.m_19879_(), so each player's mask animates
         * separately even though the transformation is shared with the renderer.
         */
        private void triggerAnim(String controllerName, String animationName, Player player) {
            getAnimatableInstanceCache().getManagerForId(player.m_19879_()).tryTriggerAnimation(controllerName, animationName);
        }

        /**
         * The parent tick runs first, then the vertical-velocity change for the m_20069_() case,
         * then the client-only trail and mask updates.
         */
        @Override
        public void tick(Player player) {
            super.tick(player);

            // The check uses only the horizontal x and z of the velocity. A velocity of (0.3,
            // -0.1, 0) has horizontal length 0.3 and becomes (0.3, 0.02, 0). A velocity of (0,
            // -0.1, 0) has length 0 and is left unchanged.
            if (player.m_20069_() && new Vec3(player.m_20184_().f_82479_, 0, player.m_20184_().f_82481_).m_82553_() != 0) {
                player.m_20334_(player.m_20184_().f_82479_, 0.02, player.m_20184_().f_82481_);
                player.m_6853_(true);
            }

            if (player.m_9236_().f_46443_) {
                // Inserting at index 0 and trimming the last entry keeps the newest ten positions
                // in order, newest first. With 10 entries, each tick adds one and drops the
                // oldest.
                points.add(0, player.m_20318_(0f));
                if (points.size() > 10) points.remove(points.size() - 1);

                if (usingMask) {
                    // Starting from 0, close_mask fires once at exactly 0, then progress rises by
                    // 0.1 a tick. The clamp makes it land exactly on 1 even if float rounding
                    // overshoots, and the == 1 check in the other branch relies on that.
                    if (maskProgress < 1) {
                        if (maskProgress == 0) {
                            triggerAnim("mask", "close_mask", player);
                        }
                        maskProgress += 0.1;
                        maskProgress = Mth.m_14036_(maskProgress, 0, 1);
                    }
                } else {
                    // open_mask fires only when progress is exactly 1. If usingMask flips while
                    // progress is in between, the value reverses direction without triggering any
                    // animation.
                    if (maskProgress > 0) {
                        if (maskProgress == 1) {
                            triggerAnim("mask", "open_mask", player);
                        }
                        maskProgress -= 0.1;
                        maskProgress = Mth.m_14036_(maskProgress, 0, 1);
                    }
                }
            }
        }

        /**
         * Health, attack, speed, attack speed and step height are all set under the same
         * ATTRIBUTE_UUID. removeAttributes resets the same five to 0.
         */
        @Override
        public void applyAttributes(Player player) {
            setAttribute(player, "health", Attributes.f_22276_, ATTRIBUTE_UUID, 20, AttributeModifier.Operation.ADDITION);
            // The current value from m_21223_ is doubled through m_21153_, for example 10 becomes
            // 20. It runs after the +20 health modifier is set, so the raised maximum is in place
            // when the doubled value is stored.
            player.m_21153_((player.m_21223_() * 40) / 20);
            setAttribute(player, "attack", Attributes.f_22281_, ATTRIBUTE_UUID, 9, AttributeModifier.Operation.ADDITION);
            setAttribute(player, "speed", Attributes.f_22279_, ATTRIBUTE_UUID, speedLevel * 3, AttributeModifier.Operation.ADDITION);
            setAttribute(player, "attack_speed", Attributes.f_22283_, ATTRIBUTE_UUID, 220, AttributeModifier.Operation.ADDITION);
            setAttribute(player, "attack_speed", ForgeMod.STEP_HEIGHT_ADDITION.get(), ATTRIBUTE_UUID, 1, AttributeModifier.Operation.ADDITION);
        }

        @Override
        protected void removeAttributes(Player player) {
            // The halving runs before the health modifier is reset to 0, the reverse of
            // applyAttributes' order, so for example 30 becomes 15 while the higher maximum is
            // still in place.
            player.m_21153_((player.m_21223_() * 20) / 40);
            setAttribute(player, "health", Attributes.f_22276_, ATTRIBUTE_UUID, 0, AttributeModifier.Operation.ADDITION);
            setAttribute(player, "attack", Attributes.f_22281_, ATTRIBUTE_UUID, 0, AttributeModifier.Operation.ADDITION);
            setAttribute(player, "speed", Attributes.f_22279_, ATTRIBUTE_UUID, 0, AttributeModifier.Operation.ADDITION);
            setAttribute(player, "attack_speed", Attributes.f_22283_, ATTRIBUTE_UUID, 0, AttributeModifier.Operation.ADDITION);
            setAttribute(player, "attack_speed", ForgeMod.STEP_HEIGHT_ADDITION.get(), ATTRIBUTE_UUID, 0, AttributeModifier.Operation.ADDITION);
        }

        /**
         * The new level is clamped to [1, 2], for example 1.95 + 0.1 gives 2. removeAttributes and
         * then applyAttributes rebuild the speed modifier from it. Their halving and doubling
         * cancel, so a health of 30 goes to 15 and back to 30. The player is then sent the new
         * level as a message.
         */
        public void modifySpeedLevel(float additionLevel, Player player) {
            speedLevel = Mth.m_14036_(speedLevel + additionLevel, 1, 2);
            removeAttributes(player);
            applyAttributes(player);
            player.m_213846_(Component.m_237113_("New Level: " + speedLevel));
        }
    }
}
