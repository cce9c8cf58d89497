/*
 * Ripjaws is an alien whose client-side pose copies the vanilla PlayerModel part rotations onto
 * GeckoLib armor bones. When player.m_5842_() holds, it swaps the leg pose for a sway of eight
 * body bones. The nested RipjawsTransformation owns a "mouth" and a "legs" animation controller,
 * which are shared: tick triggers the leg animations, and setupAnim reads the mouth controller's
 * state. Ability keys send BiteAttack and SpinAttack packets to the server. applyAttributes and
 * removeAttributes work as a pair on health, attack and swim speed.
 */
package callaria.ben10.common.aliens;

import callaria.ben10.client.KeyMappings;
import callaria.ben10.common.capabilities.Omnitrix;
import callaria.ben10.common.network.PacketHandler;
import callaria.ben10.common.network.packets.BiteAttack;
import callaria.ben10.common.network.packets.SpinAttack;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.entity.living.LivingBreatheEvent;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public class Ripjaws extends Alien {
    /**
     * Runs per render with freshly copied player-model angles. The x component of every copied
     * part is negated, and the head also negates y. The arms get a fixed outward z offset of 10
     * degrees (about 0.1745 rad) each way.
     */
    @Override
    @OnlyIn(Dist.CLIENT)
    public void setupAnim(BakedGeoModel model, Player player, PlayerModel playerModel, Transformation transformation, boolean isReRender, float limbSwing, float partialTick) {

        // HEAD ROTATION
        if(((RipjawsTransformation)transformation).mouthController.getAnimationState() != AnimationController.State.RUNNING) {
            // The copy is skipped while the bite animation is RUNNING on the mouth controller, so
            // head, body and arms are not overwritten by the player pose during the bite.
            model.getBone("armorHead").get().updateRotation(-playerModel.f_102808_.f_104203_, -playerModel.f_102808_.f_104204_, playerModel.f_102808_.f_104205_);

            //BODY ROTATION
            model.getBone("armorBody").get().updateRotation(-playerModel.f_102810_.f_104203_, playerModel.f_102810_.f_104204_, playerModel.f_102810_.f_104205_);

            //RIGHT ARM ROTATION
            model.getBone("armorRightArm").get().updateRotation(-playerModel.f_102811_.f_104203_, playerModel.f_102811_.f_104204_, (float) Math.toRadians(10) + playerModel.f_102811_.f_104205_);

            //LEFT ARM ROTATION
            model.getBone("armorLeftArm").get().updateRotation(-playerModel.f_102812_.f_104203_, playerModel.f_102812_.f_104204_, (float) Math.toRadians(-10) + playerModel.f_102812_.f_104205_);
        }

        // When m_5842_ is true the legs are zeroed and the body bones sway; otherwise the legs
        // follow the player model's legs.
        if(player.m_5842_()) {
            //RIGHT LEG ROTATION
            model.getBone("armorRightLeg").get().updateRotation(0, 0, 0);

            //LEFT LEG ROTATION
            model.getBone("armorLeftLeg").get().updateRotation(0, 0, 0);

            // swimming sway
            model.getBone("bone").get().updateRotation((float)(0.5 * Math.sin(Mth.m_14179_(partialTick, player.f_19797_, player.f_19797_ + 1)) - Math.toRadians(5)), 0, 0);
            // Each sway angle is ±0.5 times the sine of the same Mth.m_14179_ value, so every bone
            // stays within ±0.5 rad. Alternating signs make neighbouring bones bend opposite ways.
            model.getBone("bone2").get().updateRotation((float)(-0.5 * Math.sin(Mth.m_14179_(partialTick, player.f_19797_, player.f_19797_ + 1))), 0, 0);
            model.getBone("bone3").get().updateRotation((float)(0.5 * Math.sin(Mth.m_14179_(partialTick, player.f_19797_, player.f_19797_ + 1))), 0, 0);
            model.getBone("bone4").get().updateRotation((float)(-0.5 * Math.sin(Mth.m_14179_(partialTick, player.f_19797_, player.f_19797_ + 1))), 0, 0);

            // The +5 degree offset on bone5 mirrors the −5 degree offset on "bone". At sine 0,
            // "bone" sits at about −0.087 rad and bone5 at +0.087 rad.
            model.getBone("bone5").get().updateRotation((float)(0.5 * Math.sin(Mth.m_14179_(partialTick, player.f_19797_, player.f_19797_ + 1))) + (float)Math.toRadians(5), 0, 0);
            model.getBone("bone6").get().updateRotation((float)(-0.5 * Math.sin(Mth.m_14179_(partialTick, player.f_19797_, player.f_19797_ + 1))), 0, 0);
            model.getBone("bone7").get().updateRotation((float)(0.5 * Math.sin(Mth.m_14179_(partialTick, player.f_19797_, player.f_19797_ + 1))), 0, 0);
            model.getBone("bone8").get().updateRotation((float)(-0.5 * Math.sin(Mth.m_14179_(partialTick, player.f_19797_, player.f_19797_ + 1))), 0, 0);
        } else {
            //RIGHT LEG ROTATION
            model.getBone("armorRightLeg").get().updateRotation(-playerModel.f_102813_.f_104203_, playerModel.f_102813_.f_104204_, playerModel.f_102813_.f_104205_);

            //LEFT LEG ROTATION
            model.getBone("armorLeftLeg").get().updateRotation(-playerModel.f_102814_.f_104203_, playerModel.f_102814_.f_104204_, playerModel.f_102814_.f_104205_);
        }

        // The else branch resets the (0, 2, 6) leg offset, so it is undone as soon as m_6047_
        // turns false.
        if(player.m_6047_()) {
            //RIGHT LEG POSITION
            model.getBone("armorRightLeg").get().updatePosition(0, 2, 6);

            //LEFT LEG POSITION
            model.getBone("armorLeftLeg").get().updatePosition(0, 2, 6);
        } else {
            //RIGHT LEG POSITION
            model.getBone("armorRightLeg").get().updatePosition(0, 0, 0);

            //LEFT LEG POSITION
            model.getBone("armorLeftLeg").get().updatePosition(0, 0, 0);
        }
    }

    @Override
    public boolean isGlowingAlien() {
        return true;
    }

    /**
     * setupAnim casts its transformation to RipjawsTransformation, which relies on this factory
     * being the one used for Ripjaws.
     */
    @Override
    public Transformation createTransformation(Omnitrix omnitrix) {
        return new RipjawsTransformation(this, omnitrix);
    }

    public static class RipjawsTransformation extends Transformation {
        /**
         * Both leg animations hold their last frame, so the legs stay transformed or untransformed
         * until the other is triggered. The bite plays once. tick compares against these constants
         * by reference.
         */
        private static final RawAnimation TRANSFORM_LEGS = RawAnimation.begin().thenPlayAndHold("ripjaws.transform_legs");
        private static final RawAnimation UNTRANSFORM_LEGS = RawAnimation.begin().thenPlayAndHold("ripjaws.untransform_legs");
        private static final RawAnimation BITE = RawAnimation.begin().thenPlay("ripjaws.bite");
        /**
         * This field is null until registerControllers runs, which is why tick checks it for null
         * before use.
         */
        private AnimationController<RipjawsTransformation> legsController;
        private AnimationController<RipjawsTransformation> mouthController;

        public RipjawsTransformation(Alien alien, Omnitrix omnitrix) {
            super(alien, omnitrix);
        }

        @Override
        public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
            // Both controllers have zero transition ticks and a predicate that always returns
            // STOP, so they play only animations triggered by name.
            controllers.add(mouthController = new AnimationController<>(this, "mouth", 0, state -> PlayState.STOP)
                    .triggerableAnim("ripjaws.bite", BITE));
            controllers.add(legsController = new AnimationController<>(this, "legs", 0, state -> PlayState.STOP)
                    .triggerableAnim("ripjaws.untransform_legs", UNTRANSFORM_LEGS)
                    .triggerableAnim("ripjaws.transform_legs", TRANSFORM_LEGS));
        }

        /**
         * Plays the bite on the mouth controller of the manager keyed by this player's id.
         */
        public void triggerBiteAnimation(Player player) {
            triggerAnim("mouth", "ripjaws.bite", player);
        }

        /**
         * super.input runs first so the base key handling still happens before the Ripjaws
         * abilities.
         */
        @Override
        @OnlyIn(Dist.CLIENT)
        public void input(InputEvent.Key event, Player player) {
            super.input(event, player);

            // Only InputConstants.PRESS counts, so holding or releasing the key sends nothing
            // further.
            if (event.getKey() == KeyMappings.ABILITY1.getKey().m_84873_() && event.getAction() == InputConstants.PRESS) {
                PacketHandler.INSTANCE.sendToServer(new BiteAttack());
            }

            // The dash works only while m_5842_ is true, and it both moves the player locally and
            // asks the server for the spin attack.
            if (event.getKey() == KeyMappings.ABILITY2.getKey().m_84873_() && event.getAction() == InputConstants.PRESS && player.m_5842_()) {
                // dash along the look direction with a fixed speed
                float yaw = player.m_146908_();
                // Angles are in degrees and are converted with π/180 before use.
                float pitch = player.m_146909_();
                float x = -Mth.m_14031_(yaw * ((float)Math.PI / 180F)) * Mth.m_14089_(pitch * ((float)Math.PI / 180F));
                float y = -Mth.m_14031_(pitch * ((float)Math.PI / 180F));
                float z = Mth.m_14089_(yaw * ((float)Math.PI / 180F)) * Mth.m_14089_(pitch * ((float)Math.PI / 180F));
                // Dividing by the length and multiplying by speed fixes the vector's length at 5
                // whatever the angles. For example, (0, 0, 1) has length 1 and becomes (0, 0, 5).
                float length = Mth.m_14116_(x * x + y * y + z * z);
                float speed = 5;
                x *= speed / length;
                y *= speed / length;
                z *= speed / length;
                player.m_5997_(x,y,z);

                PacketHandler.INSTANCE.sendToServer(new SpinAttack());
            }
        }

        @Override
        public void canBreath(LivingBreatheEvent event) {
            // Breathing and air refill both follow m_5842_. Air consumption is zeroed only in that
            // case; otherwise the event's consume amount is left unchanged.
            event.setCanBreathe(event.getEntity().m_5842_());
            event.setCanRefillAir(event.getEntity().m_5842_());
            if(event.getEntity().m_5842_()) {
                event.setConsumeAirAmount(0);
            }
        }

        @Override
        public void tick(Player player) {
            super.tick(player);

            // The transform animation is retriggered only if nothing has played yet or the legs
            // are untransformed, so it is not restarted every tick. If neither m_5842_ nor
            // m_20096_ holds, no leg animation is triggered and the held pose stays.
            if(player.m_5842_()) {
                if(legsController == null || legsController.getCurrentRawAnimation() == null || legsController.getCurrentRawAnimation() == UNTRANSFORM_LEGS)
                    triggerAnim("legs", "ripjaws.transform_legs", player);
            } else if(player.m_20096_()) {
                if(legsController == null || legsController.getCurrentRawAnimation() == null || legsController.getCurrentRawAnimation() != UNTRANSFORM_LEGS)
                    triggerAnim("legs", "ripjaws.untransform_legs", player);
            }
        }

        /**
         * GeckoLib keeps one animation manager per id, and the player's m_19879_ value selects the
         * manager for this player.
         */
        private void triggerAnim(String controllerName, String animationName, Player player) {
            this.getAnimatableInstanceCache().getManagerForId(player.m_19879_())
                    .tryTriggerAnimation(controllerName, animationName);
        }

        @Override
        public void applyAttributes(Player player) {
            // Max health gets +20 added and current health is then doubled; for example, 15
            // becomes 30. MULTIPLY_BASE with 5 adds five times the base swim speed, giving six
            // times the base.
            setAttribute(player, "health", Attributes.f_22276_, ATTRIBUTE_UUID, 20, AttributeModifier.Operation.ADDITION);
            player.m_21153_(player.m_21223_() * 40/20f);
            setAttribute(player, "attack", Attributes.f_22281_, ATTRIBUTE_UUID, 9, AttributeModifier.Operation.ADDITION);
            setAttribute(player, "swim", ForgeMod.SWIM_SPEED.get(), ATTRIBUTE_UUID, 5, AttributeModifier.Operation.MULTIPLY_BASE);
        }

        @Override
        protected void removeAttributes(Player player) {
            // Health is halved while the +20 modifier is still applied, the reverse of the order
            // in applyAttributes; for example, 30 becomes 15. Amount 0 leaves each modifier with
            // no effect.
            player.m_21153_(player.m_21223_() * 20/40f);
            setAttribute(player, "health", Attributes.f_22276_, ATTRIBUTE_UUID, 0, AttributeModifier.Operation.ADDITION);
            setAttribute(player, "attack", Attributes.f_22281_, ATTRIBUTE_UUID, 0, AttributeModifier.Operation.ADDITION);
            setAttribute(player, "swim", ForgeMod.SWIM_SPEED.get(), ATTRIBUTE_UUID, 0, AttributeModifier.Operation.MULTIPLY_BASE);
        }
    }
}
