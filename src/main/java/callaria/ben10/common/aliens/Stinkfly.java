/*
 * Stinkfly is a flying alien. It resizes the player's hitbox by pose and flight, tilts and
 * re-poses the model during fast flight, and flaps its wings while airborne.
 * StinkflyTransformation sends packets to the server for flying, shooting sticky balls, mounting
 * an entity and ejecting passengers. Passengers are placed below the player. The canDismount and
 * mountClicked flags are shared among mouseInput, playerInteract and canDismount(), so a mounting
 * click and a later dismount click are told apart.
 */
package callaria.ben10.common.aliens;

import callaria.ben10.client.KeyMappings;
import callaria.ben10.common.capabilities.Omnitrix;
import callaria.ben10.common.network.PacketHandler;
import callaria.ben10.common.network.packets.EjectPassengers;
import callaria.ben10.common.network.packets.SetRidingServer;
import callaria.ben10.common.network.packets.ShootStickyBall;
import callaria.ben10.common.network.packets.StartFlying;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;

import software.bernie.geckolib.cache.object.BakedGeoModel;

public class Stinkfly extends Alien {

    /**
     * The width is always 2.4. Crouching gives height 2, swimming gives 1 and other poses give
     * 2.7. The flight check runs after the switch so that it overrides any pose.
     */
    @Override
    public void updateBoundingBoxes(Transformation transformation, EntityEvent.Size event) {
        switch (event.getPose()) {
            case CROUCHING -> {
                event.setNewEyeHeight(1.1F);
                event.setNewSize(EntityDimensions.m_20398_(2.4F, 2F));
            }
            case SWIMMING -> {
                event.setNewEyeHeight(1.1F);
                event.setNewSize(EntityDimensions.m_20398_(2.4F, 1F));
            }
            default -> {
                event.setNewEyeHeight(1.6F);
                event.setNewSize(EntityDimensions.m_20398_(2.4F, 2.7F));
            }
        }

        if(transformation.isFlying() && !event.getEntity().m_20096_() && event.getEntity().m_20142_()) {
            event.setNewEyeHeight(1.1F);
            event.setNewSize(EntityDimensions.m_20398_(2.4F, 1F));
        }
    }

    @Override
    public Vec3 getRidingPosition(Entity pPassenger, Player player) {
        // The passenger is moved down by its own m_20206_ value from the player's m_20182_
        // position, so it hangs below Stinkfly.
        return player.m_20182_().m_82520_(0, -pPassenger.m_20206_(), 0);
    }

    @Override
    public void preRender(PoseStack poseStack, BakedGeoModel model, Player player, PlayerModel playerModel, Transformation transformation, boolean isReRender, @Nullable MultiBufferSource bufferSource, int packedLight) {
        super.preRender(poseStack, model, player, playerModel, transformation, isReRender, bufferSource, packedLight);

        // The −70 degree X tilt is skipped on re-renders so it is applied only once per frame.
        if(!isReRender && transformation.isFlying() && !player.m_20096_() && player.m_20142_()) {
            poseStack.m_252781_(new Quaternionf().rotationX((float)Math.toRadians(-70)));
        }
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void setupAnim(BakedGeoModel model, Player player, PlayerModel playerModel, Transformation transformation, boolean isReRender, float limbSwing, float partialTick) {
        // bone3 and bone6 are zeroed every frame so that the fast-flight angles set further down
        // do not persist once that state ends.
        model.getBone("bone3").get().updateRotation((float)Math.toRadians(0), 0, 0);
        model.getBone("bone6").get().updateRotation((float)Math.toRadians(0), 0, 0);

        // HEAD ROTATION
        model.getBone("armorHead").get().updateRotation(-playerModel.f_102808_.f_104203_, -playerModel.f_102808_.f_104204_, -playerModel.f_102808_.f_104205_);

        if(transformation.isFlying() && !player.m_20096_()) {
            //WINGS ROTATION
            model.getBone("bone5").get().updateRotation(0, (float)Math.toRadians(-17.5 * (1 - Math.sin(transformation.getTickCount() * 2 + (float)Math.PI))), 0);
            model.getBone("bone").get().updateRotation(0, (float)Math.toRadians(17.5 * (1 - Math.sin(transformation.getTickCount() * 2 + (float)Math.PI))), 0);
        } else {
            //RIGHT ARM ROTATION
            model.getBone("armorRightArm").get().updateRotation(-playerModel.f_102811_.f_104203_ / 2, -playerModel.f_102811_.f_104204_, (float) Math.toRadians(42.5) - playerModel.f_102811_.f_104205_);

            //LEFT ARM ROTATION
            model.getBone("armorLeftArm").get().updateRotation(-playerModel.f_102812_.f_104203_ / 2, -playerModel.f_102812_.f_104204_, (float) Math.toRadians(-42.5) - playerModel.f_102812_.f_104205_);

            //RIGHT LEG ROTATION
            model.getBone("armorRightLeg").get().updateRotation(0, (float) Math.toRadians(-10 - 20 * ((Math.sin((limbSwing * (1 / 3f)) + (float)Math.PI) + 1) / 2)), (float) Math.toRadians(-10));

            //LEFT LEG ROTATION
            model.getBone("armorLeftLeg").get().updateRotation(0, (float) Math.toRadians(10 + 20 * (1 - (Math.sin((limbSwing * (1 / 3f)) + (float)Math.PI) + 1) / 2)), (float) Math.toRadians(10));

            //RIGHT LEG 2 ROTATION
            model.getBone("armorRightLeg2").get().updateRotation((float) Math.toRadians(-22.1102), (float) Math.toRadians(54.5531 * ((Math.sin((limbSwing * (1 / 3f)) + (float)Math.PI) + 1) / 2)), (float) Math.toRadians(-36.5053));

            //LEFT LEG 2 ROTATION
            model.getBone("armorLeftLeg2").get().updateRotation((float) Math.toRadians(-22.1102), (float) Math.toRadians(-54.5531 * (1 - (Math.sin((limbSwing * (1 / 3f)) + (float)Math.PI) + 1) / 2)), (float) Math.toRadians(36.5053));

            //WINGS ROTATION
            model.getBone("bone5").get().updateRotation(0, (float)Math.toRadians(-17.5), 0);
            // On the ground the wings rest at ±17.5 degrees, the midpoint of the flapping range.
            model.getBone("bone").get().updateRotation(0, (float)Math.toRadians(17.5), 0);
        }

        // This block runs after the branches above, so in fast flight its leg and bone3/bone6
        // angles replace the earlier ones for that frame.
        if(transformation.isFlying() && !player.m_20096_() && player.m_20142_()) {

            model.getBone("bone3").get().updateRotation((float)Math.toRadians(40), 0, 0);
            model.getBone("bone6").get().updateRotation((float)Math.toRadians(30), 0, 0);

            //RIGHT LEG ROTATION
            model.getBone("armorRightLeg").get().updateRotation((float) Math.toRadians(-42.0813), (float) Math.toRadians(17.2031), (float) Math.toRadians(-61.0962));

            //LEFT LEG ROTATION
            model.getBone("armorLeftLeg").get().updateRotation((float) Math.toRadians(-42.0813), (float) Math.toRadians(-17.2031), (float) Math.toRadians(61.0962));

            //RIGHT LEG 2 ROTATION
            model.getBone("armorRightLeg2").get().updateRotation((float) Math.toRadians(-42.0813), (float) Math.toRadians(17.2031), (float) Math.toRadians(-61.0962));

            //LEFT LEG 2 ROTATION
            model.getBone("armorLeftLeg2").get().updateRotation((float) Math.toRadians(-42.0813), (float) Math.toRadians(-17.2031), (float) Math.toRadians(61.0962));
        }
    }


    @Override
    public Transformation createTransformation(Omnitrix omnitrix) {
        return new StinkflyTransformation(this, omnitrix);
    }

    @Override
    public ResourceLocation getAlienAnimations() {
        return null;
    }

    public static class StinkflyTransformation extends Transformation {
        /**
         * This flag is set by a dismount click and cleared when canDismount() reads it.
         */
        private boolean canDismount = false;
        /**
         * This flag is set when an entity is interacted with, so that the same use click does not
         * immediately eject the new passenger.
         */
        private boolean mountClicked = false;

        public StinkflyTransformation(Alien alien, Omnitrix omnitrix) {
            super(alien, omnitrix);
        }

        public void setCanDismount(boolean canDismount) {
            this.canDismount = canDismount;
        }

        public void setMountClicked(boolean mountClicked) {
            this.mountClicked = mountClicked;
        }

        @OnlyIn(Dist.CLIENT)
        @Override
        public void mouseInput(InputEvent.InteractionKeyMappingTriggered event, Player player) {
            // The check acts only when the local player has passengers. If the click was not a
            // mounting click, it marks the dismount as allowed and asks the server to eject;
            // otherwise it just consumes the mount flag.
            if(event.isUseItem() && !Minecraft.m_91087_().f_91074_.m_20197_().isEmpty()) {
                if(!mountClicked) {
                    canDismount = true;
                    PacketHandler.INSTANCE.sendToServer(new EjectPassengers());
                } else {
                    mountClicked = false;
                }
            }
        }

        @OnlyIn(Dist.CLIENT)
        @Override
        public void input(InputEvent.Key event, Player player) {
            // Unlike Ripjaws, this override does not call super.input.
            if (event.getKey() == KeyMappings.FLY.getKey().m_84873_() && event.getAction() == InputConstants.PRESS) {
                PacketHandler.INSTANCE.sendToServer(new StartFlying());
            }

            if (event.getKey() == KeyMappings.ABILITY1.getKey().m_84873_() && event.getAction() == InputConstants.PRESS) {
                PacketHandler.INSTANCE.sendToServer(new ShootStickyBall());
            }
        }

        @Override
        public void playerInteract(PlayerInteractEvent.EntityInteract event) {
            // Sends the target's id and the interacting player's id so the server can set up the
            // ride.
            PacketHandler.INSTANCE.sendToServer(new SetRidingServer(event.getTarget().m_19879_(), event.getEntity().m_19879_()));
            mountClicked = true;
        }

        /**
         * The flag is read once: true is returned at most once per eject click and then cleared.
         */
        public boolean canDismount() {
            boolean canDismount = this.canDismount;
            this.canDismount = false;
            return canDismount;
        }

        @Override
        public void tick(Player player) {
            super.tick(player);
            // f_19789_ is reset to 0 on every tick, after the base tick has run.
            player.f_19789_ = 0;
        }

        @Override
        public void applyAttributes(Player player) {
            // Same health and attack changes as Ripjaws, without the swim modifier. For example,
            // 15 health becomes 30.
            setAttribute(player, "health", Attributes.f_22276_, ATTRIBUTE_UUID, 20, AttributeModifier.Operation.ADDITION);
            player.m_21153_(player.m_21223_() * 40/20f);
            setAttribute(player, "attack", Attributes.f_22281_, ATTRIBUTE_UUID, 9, AttributeModifier.Operation.ADDITION);
        }

        @Override
        protected void removeAttributes(Player player) {
            player.m_21153_(player.m_21223_() * 20/40f);
            setAttribute(player, "health", Attributes.f_22276_, ATTRIBUTE_UUID, 0, AttributeModifier.Operation.ADDITION);
            setAttribute(player, "attack", Attributes.f_22281_, ATTRIBUTE_UUID, 0, AttributeModifier.Operation.ADDITION);
        }
    }
}
