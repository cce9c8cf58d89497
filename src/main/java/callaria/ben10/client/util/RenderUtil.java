/*
 * Draws client-side visuals into buffer sources: a burst of fading rays, the local player's arm
 * posed around the Omnitrix, and a filled box built from coloured four-corner faces.
 * renderDragonRays builds each ray from the vertex01 to vertex4 helpers, which share HALF_SQRT_3
 * to place three corners around the ray's axis. renderArm reads the Omnitrix capability's core
 * animation controller to tilt the right arm, and calls haveSmallArms to shift the left one.
 * Callers supply the PoseStack and buffers, and every method that calls m_85836_ balances it with
 * m_85849_ before returning.
 */
package callaria.ben10.client.util;

import callaria.ben10.common.capabilities.Omnitrix;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

import software.bernie.geckolib.core.animation.AnimationController;

public class RenderUtil {

    /**
     * Draws rays around (posX, posY, posZ), each a thin three-sided pyramid from the origin. Ray
     * count, size and transparency all follow progress, and intensity sets how much
     * value+time+partialTicks it takes to bring progress to 1.
     */
    public static void renderDragonRays(float value, float time, float partialTicks, float intensity, float speed, float length, float width, double posX, double posY, double posZ, int r, int g, int b, MultiBufferSource buffers, PoseStack poseStack) {
        // Normalized progress of the effect
        float progress = (value + time + partialTicks) / intensity;
        // fadeOut stays 0 until progress passes 0.8, rises to 1 at progress 1.0 and holds there;
        // at progress 0.9 it is 0.5, so alpha below becomes (int)(255*0.5) = 127.
        float fadeOut = Math.min(progress > 0.8F ? (progress - 0.8F) / 0.2F : 0.0F, 1.0F);
        // With a fixed seed, every call draws the same random sequence, so rays keep their
        // directions and base sizes across frames and only the progress-dependent terms change
        // them.
        RandomSource randomsource = RandomSource.m_216335_(432L);
        VertexConsumer vertexconsumer = buffers.m_6299_(RenderType.m_110502_());
        poseStack.m_85836_();
        poseStack.m_85837_(posX, posY, posZ);

        // Grows quadratically: progress 0.5 gives (0.5+0.25)/2*60 = 22.5, so the loop runs j =
        // 0..22 for 23 rays; progress 1.0 gives 60, and progress 0 gives none.
        float rayCount = (progress + progress * progress) / 2.0F * 60.0F;

        // Rotations are not undone between rays, so each ray's orientation builds on all earlier
        // ones; each ray takes eight random draws in a fixed order, and changing that count shifts
        // every later ray.
        for(int j = 0; (float)j < rayCount; ++j) {
            poseStack.m_252781_(Axis.f_252529_.m_252977_(randomsource.m_188501_() * 360.0F));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(randomsource.m_188501_() * 360.0F));
            poseStack.m_252781_(Axis.f_252403_.m_252977_(randomsource.m_188501_() * 360.0F));
            poseStack.m_252781_(Axis.f_252529_.m_252977_(randomsource.m_188501_() * 360.0F));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(randomsource.m_188501_() * 360.0F));
            // Only this rotation depends on progress, turning by speed*90 degrees per unit of
            // progress.
            poseStack.m_252781_(Axis.f_252403_.m_252977_(randomsource.m_188501_() * 360.0F + progress * speed * 90.0F));
            // Length is 5 to 25 plus up to 10 while fading, divided by length; a draw of 0.5 with
            // fadeOut 0 gives 15/length. Width works the same way with 1 to 3 plus up to 2.
            float rayLength = (randomsource.m_188501_() * 20.0F + 5.0F + fadeOut * 10.0F) / length;
            float rayWidth = (randomsource.m_188501_() * 2.0F + 1.0F + fadeOut * 2.0F) / width;
            Matrix4f matrix4f = poseStack.m_85850_().m_252922_();
            // Only the tip vertex carries this alpha; the far corners use 0, so each ray fades
            // along its length.
            int alpha = (int)(255.0F * (1.0F - fadeOut));

            // The lightning type draws quads: each triangle of the ray ends on its last corner twice
            vertex01(vertexconsumer, matrix4f, alpha, r, g, b);
            // The twelve vertices make the side faces tip-2-3, tip-3-4 and tip-4-2; the far
            // triangle itself is not drawn.
            vertex2(vertexconsumer, matrix4f, rayLength, rayWidth, r, g, b);
            vertex3(vertexconsumer, matrix4f, rayLength, rayWidth, r, g, b);
            vertex3(vertexconsumer, matrix4f, rayLength, rayWidth, r, g, b);
            vertex01(vertexconsumer, matrix4f, alpha, r, g, b);
            vertex3(vertexconsumer, matrix4f, rayLength, rayWidth, r, g, b);
            vertex4(vertexconsumer, matrix4f, rayLength, rayWidth, r, g, b);
            vertex4(vertexconsumer, matrix4f, rayLength, rayWidth, r, g, b);
            vertex01(vertexconsumer, matrix4f, alpha, r, g, b);
            vertex4(vertexconsumer, matrix4f, rayLength, rayWidth, r, g, b);
            vertex2(vertexconsumer, matrix4f, rayLength, rayWidth, r, g, b);
            vertex2(vertexconsumer, matrix4f, rayLength, rayWidth, r, g, b);
        }

        // Matches the m_85836_ before the loop, after all rays are written.
        poseStack.m_85849_();
    }

    /**
     * A vertex of a ray that has alpha of {@code alpha} and lies at the origin.
     *
     */
    private static void vertex01(VertexConsumer vertexConsumer, Matrix4f pose, int alpha, int r, int g, int b) {
        vertexConsumer.m_252986_(pose, 0.0F, 0.0F, 0.0F).m_6122_(r, g, b, alpha).m_5752_();
    }

    /**
     * A vertex of a ray that has alpha {@code 0} and lies at a position depending on {@code width} and {@code y}.
     *
     */
    private static void vertex2(VertexConsumer vertexConsumer, Matrix4f pose, float y, float width, int r, int g, int b) {
        // vertex2, vertex3 and vertex4 sit 120 degrees apart on a circle of radius width at height
        // y, so a ray's cross-section is an equilateral triangle with side sqrt(3)*width.
        vertexConsumer.m_252986_(pose, -HALF_SQRT_3 * width, y, -0.5F * width).m_6122_(r, g, b, 0).m_5752_();
    }

    /**
     * A vertex of a ray that has alpha {@code 0} and lies at a position depending on {@code width} and {@code y}.
     *
     */
    private static void vertex3(VertexConsumer vertexConsumer, Matrix4f pose, float y, float width, int r, int g, int b) {
        vertexConsumer.m_252986_(pose, HALF_SQRT_3 * width, y, -0.5F * width).m_6122_(r, g, b, 0).m_5752_();
    }

    /**
     * A vertex of a ray that has alpha {@code 0} and lies at a position depending on {@code width} and {@code y}.
     *
     */
    private static void vertex4(VertexConsumer vertexConsumer, Matrix4f pose, float y, float width, int r, int g, int b) {
        vertexConsumer.m_252986_(pose, 0.0F, y, 1.0F * width).m_6122_(r, g, b, 0).m_5752_();
    }

    /**
     * Draws the client player's arm through that player's own renderer: the right arm's angle
     * follows the core animation and slam state, and the left arm also draws the origin item. Each
     * m_85836_ here has a matching m_85849_ at the same nesting level.
     */
    public static void renderArm(PoseStack matrixStack, MultiBufferSource bufferIn, final int lightIn, HumanoidArm armIn, int slamProgress, boolean slamming, ItemStack origin, Omnitrix cap) {
        matrixStack.m_85836_();

        if(armIn == HumanoidArm.LEFT){
            matrixStack.m_85837_(-0.7, -0.25, -0.2);
        }else {
            matrixStack.m_85837_(0, -0.50, 0.1);
        }
        // Always uses the client's own player, not a player passed in.
        PlayerRenderer renderer = (PlayerRenderer)Minecraft.m_91087_().m_91290_().m_114382_(Minecraft.m_91087_().f_91074_);

        // Sets three fields on each of two parts of the renderer's model to zero before drawing,
        // so values left there by other code don't apply here.
        renderer.m_7200_().f_102812_.f_104203_ = 0;
        renderer.m_7200_().f_102812_.f_104204_ = 0;
        renderer.m_7200_().f_102812_.f_104205_ = 0;

        renderer.m_7200_().f_102811_.f_104203_ = 0;
        renderer.m_7200_().f_102811_.f_104204_ = 0;
        renderer.m_7200_().f_102811_.f_104205_ = 0;

        matrixStack.m_252781_(new Quaternionf().rotationX((float) Math.toRadians(120)));
        matrixStack.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(180)));
        matrixStack.m_252781_(new Quaternionf().rotationZ((float) Math.toRadians(90)));

        if(armIn == HumanoidArm.RIGHT){
            matrixStack.m_85836_();
            AnimationController coreController = cap.getCoreController();

            matrixStack.m_252781_(new Quaternionf().rotationZ((float) Math.toRadians(-40)));

                // A running "rotatedial.next" animation tilts -10 degrees about Z and -5 about X,
                // and "prev" mirrors the Z tilt to +10; both checks test for a null current
                // animation first.
                if (coreController.getCurrentAnimation() != null && coreController.getCurrentAnimation().animation().name().equals("animation.omnitrix.rotatedial.next") && coreController.getAnimationState() == AnimationController.State.RUNNING) {
                    matrixStack.m_252781_(new Quaternionf().rotationZYX((float) -Math.toRadians(10), 0, (float) -Math.toRadians(5)));
                } else if (coreController.getCurrentAnimation() != null && coreController.getCurrentAnimation().animation().name().equals("animation.omnitrix.rotatedial.prev") && coreController.getAnimationState() == AnimationController.State.RUNNING) {
                    matrixStack.m_252781_(new Quaternionf().rotationZYX((float) Math.toRadians(10), 0, (float) -Math.toRadians(5)));
                } else {
                    matrixStack.m_252781_(new Quaternionf().rotationX((float) Math.toRadians(198)));
                    // While slamming the X angle is slamProgress - 60 degrees, so slamProgress 30
                    // gives -30; otherwise it is a fixed -5.
                    matrixStack.m_252781_(new Quaternionf().rotationX((float) Math.toRadians(slamming ? slamProgress - 60 : -5)));
                }
            // The -0.20 Y offset applies only when not slamming.
            matrixStack.m_85837_(0, slamming ? 0 : -0.20, 0);
            renderer.m_117770_(matrixStack, bufferIn, lightIn, (AbstractClientPlayer) Minecraft.m_91087_().f_91074_);
            matrixStack.m_85849_();
        }else {
            matrixStack.m_85836_();

            matrixStack.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(90)));
            matrixStack.m_252781_(new Quaternionf().rotationX((float) Math.toRadians(-33)));
            matrixStack.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(180)));

            matrixStack.m_85837_(0, 0.1, 0);
            // Players for whom haveSmallArms is true get an extra 0.05 shift along X.
            if (haveSmallArms(Minecraft.m_91087_().f_91074_)) {
                matrixStack.m_85837_(0.05, 0, 0);
            }
            // Together with the next line this is a 225 degree turn about Y.
            matrixStack.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(45)));
            matrixStack.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(180)));

            renderer.m_117813_(matrixStack, bufferIn, lightIn, (AbstractClientPlayer) Minecraft.m_91087_().f_91074_);
            // The item is placed after the arm is drawn, moved 0.25 along X and 0.5 along Y and
            // flipped 180 degrees about X, all within the arm's transformed space.
            matrixStack.m_85837_(0.25, 0.5, 0);
            matrixStack.m_252781_(new Quaternionf().rotationX((float) Math.toRadians(180)));
            // Drawn with ItemDisplayContext.NONE, OverlayTexture.f_118083_, the client's f_91073_
            // and 0 as the last argument.
            Minecraft.m_91087_().m_91291_().m_269128_(origin, ItemDisplayContext.NONE, lightIn, OverlayTexture.f_118083_, matrixStack, bufferIn, Minecraft.m_91087_().f_91073_, 0);
            matrixStack.m_85849_();
        }
        matrixStack.m_85849_();

    }

    /**
     * Writes the box as 24 vertices, four per face, each with position, the float r, g, b, a and
     * packedLight. Box coordinates pass through the current pose unchanged, so any offset must
     * already be in poseStack.
     */
    public static void renderFilledBox(PoseStack poseStack, VertexConsumer vertexConsumer, AABB box, float r, float g, float b, float a, int packedLight) {
        Matrix4f matrix4f = poseStack.m_85850_().m_252922_();
        float x1 = (float) box.f_82288_, y1 = (float) box.f_82289_, z1 = (float) box.f_82290_;
        float x2 = (float) box.f_82291_, y2 = (float) box.f_82292_, z2 = (float) box.f_82293_;
        // the six faces, four corners each
        float[][] faces = {
                {x1, y1, z1, x2, y1, z1, x2, y1, z2, x1, y1, z2},
                {x1, y2, z1, x1, y2, z2, x2, y2, z2, x2, y2, z1},
                {x1, y1, z1, x1, y2, z1, x2, y2, z1, x2, y1, z1},
                {x1, y1, z2, x2, y1, z2, x2, y2, z2, x1, y2, z2},
                {x1, y1, z1, x1, y1, z2, x1, y2, z2, x1, y2, z1},
                {x2, y1, z1, x2, y2, z1, x2, y2, z2, x2, y1, z2}
        };
        for (float[] face : faces) {
            // Steps by 3 through the twelve floats of a face, one corner at a time.
            for (int i = 0; i < face.length; i += 3) {
                vertexConsumer.m_252986_(matrix4f, face[i], face[i + 1], face[i + 2]).m_85950_(r, g, b, a).m_85969_(packedLight).m_5752_();
            }
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static boolean haveSmallArms(Player entityIn) {
        if (entityIn instanceof AbstractClientPlayer) {
            return ((AbstractClientPlayer) entityIn).m_108564_().equalsIgnoreCase("slim");
        } else {
            return false;
        }
    }
    /**
     * sqrt(3)/2, about 0.866, the cosine of 30 degrees, used to place vertex2 and vertex3 on the
     * ray's circle.
     */
    private static final float HALF_SQRT_3 = (float)(Math.sqrt(3.0D) / 2.0D);

}
