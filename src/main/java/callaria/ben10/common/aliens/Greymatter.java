/*
 * Greymatter is a tiny alien that clings to walls and to the surface above it. Its
 * GreymatterTransformation keeps attachDirection, which tick sets or clears each tick from
 * collision flags and the blocks next to the player. On the client, movementInput then replaces
 * normal movement with fixed 0.1 steps along the surface and clears the input. preRender and
 * setupAnim read the same attach state to turn the quarter-size model toward the surface and to
 * pick a climbing pose or a pose copied from the player model. The attribute hooks change max
 * health and jump while the player is transformed and undo those changes on removal.
 */
package callaria.ben10.common.aliens;

import callaria.ben10.common.capabilities.Omnitrix;
import callaria.ben10.common.capabilities.OmnitrixProvider;
import callaria.ben10.common.network.PacketHandler;
import callaria.ben10.common.network.packets.ServerSyncOmnitrix;

import com.mojang.blaze3d.vertex.PoseStack;

import grillo78.clothes_mod.common.capabilities.ClothesProvider;
import grillo78.clothes_mod.common.items.ClothesSlot;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.event.entity.EntityEvent;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

/**
 * There is one registered instance of this alien, so its fields are shared by every player
 * transformed into Greymatter.
 */
public class Greymatter extends Alien {

    private EntityDimensions dimensions;
    /**
     * This is the climbing animation phase. It lives on the alien, not the transformation, so
     * every attached Greymatter drawn adds to the same value.
     */
    private double verticalLimbSwing = 0;

    @Override
    public ResourceLocation getAlienAnimations() {
        return null;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void preRender(PoseStack poseStack, BakedGeoModel model, Player player, PlayerModel playerModel, Transformation transformation, boolean isReRender, @Nullable MultiBufferSource bufferSource, int packedLight) {

        // When player.m_6047_() is true the model is lifted by 0.1 before any rotation or scaling.
        if (player.m_6047_())
            poseStack.m_85837_(0, 0.1, 0);

        // When attached upward, the model is moved by 0.25 up and 0.1 forward, then turned 90
        // degrees about X and 180 degrees about Z so it faces the surface above.
        if (((GreymatterTransformation) transformation).attachDirection == Direction.UP) {
            poseStack.m_85837_(0, 0.25, 0.1);
            poseStack.m_252781_(new Quaternionf().rotationX((float) Math.toRadians(90)));
            poseStack.m_252781_(new Quaternionf().rotationZ((float) Math.toRadians(180)));
        }
        // The scale comes after the translations, so those offsets are in unscaled units and
        // everything drawn afterwards is a quarter of its size.
        poseStack.m_85841_(1 / 4f, 1 / 4f, 1 / 4f);

    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void setupAnim(BakedGeoModel model, Player player, PlayerModel playerModel, Transformation transformation, boolean isReRender, float limbSwing, float partialTick) {
        // The head always follows the player model's head, using its three rotation values with
        // signs flipped.
        model.getBone("armorHead").get().updateRotation(
                -(playerModel.f_102808_.f_104203_),
                -(playerModel.f_102808_.f_104204_),
                -(playerModel.f_102808_.f_104205_));

        // While not attached, body and limbs copy the player model, and each arm's Z angle is
        // pushed 10 degrees outward, right positive and left negative.
        if (!((GreymatterTransformation) transformation).isAttached()) {
            model.getBone("armorBody").get().updateRotation(
                    -(playerModel.f_102810_.f_104203_),
                    -(playerModel.f_102810_.f_104204_),
                    -(playerModel.f_102810_.f_104205_));
            model.getBone("armorRightArm").get().updateRotation(
                    -(playerModel.f_102811_.f_104203_),
                    -(playerModel.f_102811_.f_104204_),
                    (float) Math.toRadians(10) - playerModel.f_102811_.f_104205_);
            model.getBone("armorLeftArm").get().updateRotation(
                    -(playerModel.f_102812_.f_104203_),
                    -(playerModel.f_102812_.f_104204_),
                    (float) Math.toRadians(-10) - playerModel.f_102812_.f_104205_);
            model.getBone("armorRightLeg").get().updateRotation(
                    -(playerModel.f_102813_.f_104203_),
                    -(playerModel.f_102813_.f_104204_),
                    -(playerModel.f_102813_.f_104205_));
            model.getBone("armorLeftLeg").get().updateRotation(
                    -(playerModel.f_102814_.f_104203_),
                    -(playerModel.f_102814_.f_104204_),
                    -(playerModel.f_102814_.f_104205_));
            // Leg positions are reset in the other branch every frame, because an offset set while
            // m_6047_() is true would otherwise stay.
            if (player.m_6047_()) {
                model.getBone("armorRightLeg").get().updatePosition(0F, 2F, 6F);
                model.getBone("armorLeftLeg").get().updatePosition(0F, 2F, 6F);
            } else {
                model.getBone("armorRightLeg").get().updatePosition(0F, 0F, 0F);
                model.getBone("armorLeftLeg").get().updatePosition(0F, 0F, 0F);
            }
        } else {
            // Against a wall only the change in m_20182_().f_82480_ since f_19855_ is added, so
            // the limbs move only when climbing up or down; on the surface above, the length of
            // the whole movement vector is added instead.
            if (((GreymatterTransformation) transformation).attachDirection != Direction.UP)
                verticalLimbSwing += player.m_20182_().f_82480_ - player.f_19855_;
            else
                verticalLimbSwing += player.m_20182_().m_82492_(player.f_19854_, player.f_19855_, player.f_19856_).m_82553_();
            System.out.println(player.f_19854_);
            // The limbs swing with sine waves of phase verticalLimbSwing / 5 and 2 / 5, and the
            // left side adds PI to flip the wave. At phase 0 the right arm's Z angle is 90 degrees
            // and the left arm's is -90; at verticalLimbSwing near 7.85 (sine of 1) the right
            // arm's Z angle drops to 0.
            model.getBone("armorRightArm").get().updateRotation(0,
                    (float) Math.toRadians(Math.sin(-verticalLimbSwing * 2 / 5) * 45),
                    (float) Math.toRadians(90 - (Math.sin(verticalLimbSwing / 5) * 90)));
            model.getBone("armorLeftArm").get().updateRotation(0,
                    -(float) Math.toRadians(Math.sin(Math.PI - verticalLimbSwing * 2 / 5) * 45),
                    -(float) Math.toRadians(90 - (Math.sin(Math.PI + verticalLimbSwing / 5) * 90)));
            model.getBone("armorRightLeg").get().updateRotation(0,
                    (float) Math.toRadians(Math.sin(verticalLimbSwing * 2 / 5) * 45),
                    (float) Math.toRadians(45 - (Math.sin(verticalLimbSwing / 5) * 45)));
            model.getBone("armorLeftLeg").get().updateRotation(0,
                    -(float) Math.toRadians(Math.sin(Math.PI + verticalLimbSwing * 2 / 5) * 45),
                    -(float) Math.toRadians(45 - (Math.sin(Math.PI + verticalLimbSwing / 5) * 45)));
        }
    }

    @Override
    public void updateBoundingBoxes(Transformation currentTransformation, EntityEvent.Size event) {
        // The same eye height and m_20398_ size are used whether or not the alien is attached.
        event.setNewEyeHeight(0.25f);
        event.setNewSize(
                EntityDimensions.m_20398_(
                        0.15f,
                        0.3f));
    }

    @Override
    public Transformation createTransformation(Omnitrix omnitrix) {
        return new GreymatterTransformation(this, omnitrix);
    }

    public static class GreymatterTransformation extends Transformation {

        /**
         * Null means not attached; otherwise it is the side being clung to, with UP meaning the
         * surface above.
         */
        private Direction attachDirection;

        public GreymatterTransformation(Alien alien, Omnitrix omnitrix) {
            super(alien, omnitrix);
        }

        private boolean isAttached() {
            return !(attachDirection == null);
        }

        /**
         * Passing a null player only clears the state, which deserializeNBT relies on; with a
         * player it also calls m_183634_() and clears the forced pose.
         */
        private void detach(Player player) {
            attachDirection = null;
            if (player != null) {
                player.m_183634_();
                player.setForcedPose(null);
            }
        }

        /**
         * The checks run in order: m_20096_() detaches first, then side contact, then contact
         * above, then the check for whether the surface is still there.
         */
        @Override
        public void tick(Player player) {
            super.tick(player);
            if (player.m_20096_())
                detach(player);
            else {
                // When f_19862_ is set the alien takes m_6374_() as its side, unless the test
                // below matches. On the server (f_46443_ false) the clothes inventory is then
                // synced to all players in the level.
                if (player.f_19862_) {
                    player.m_183634_();
                    // Keep the current side when both the block ahead and the block at the player are air
                    if (!(player.m_9236_().m_8055_(player.m_20183_().m_5484_(player.m_6374_(), 1)).m_60795_()
                            && player.m_9236_().m_8055_(player.m_20183_()).m_60795_()))
                        attachDirection = player.m_6374_();
                    if (!player.m_9236_().f_46443_) {
                        player.getCapability(ClothesProvider.CLOTHES_INVENTORY)
                                .ifPresent(inventory -> inventory
                                        .syncToAll(player.m_9236_()));
                    }
                }
                // This runs after the side check, so if both flags are set in the same tick, UP
                // replaces the side direction.
                if (player.f_19863_ && !player.f_201939_) {
                    player.m_183634_();
                    attachDirection = Direction.UP;
                    if (!player.m_9236_().f_46443_) {
                        player.getCapability(ClothesProvider.CLOTHES_INVENTORY)
                                .ifPresent(inventory -> inventory
                                        .syncToAll(player.m_9236_()));
                    }
                }
                // While attached, the pose is held at STANDING each tick. The block next to the
                // player in the attached direction, and the block m_7494_ from it, are then
                // tested; if both are air the alien lets go.
                if (isAttached()) {
                    player.setForcedPose(Pose.STANDING);
                    player.m_183634_();
                    BlockPos position = player.m_20183_();
                    // UP has no case, so for it the player's own block and the one above it are
                    // tested.
                    switch (attachDirection) {
                        case NORTH:
                            position = position.m_122012_();
                            break;
                        case SOUTH:
                            position = position.m_122019_();
                            break;
                        case EAST:
                            position = position.m_122029_();
                            break;
                        case WEST:
                            position = position.m_122024_();
                            break;
                    }
                    if (player.m_9236_().m_8055_(position).m_60795_()
                            && player.m_9236_().m_8055_(position.m_7494_()).m_60795_())
                        detach(player);
                }
            }
        }

        @Override
        public CompoundTag serializeNBT() {
            CompoundTag compoundNBT = super.serializeNBT();
            // The key is written only while attached, so a tag without it loads as detached.
            if (isAttached())
                compoundNBT.m_128359_("attachDirection", attachDirection.m_122433_());
            return compoundNBT;
        }

        @Override
        public void deserializeNBT(CompoundTag nbt) {
            super.deserializeNBT(nbt);
            if (nbt.m_128441_("attachDirection")) {
                // The stored value is the direction's m_122433_() name, read back with
                // Direction.m_122402_.
                attachDirection = Direction.m_122402_(nbt.m_128461_("attachDirection"));
            } else
                detach(null);
        }

        @Override
        @OnlyIn(Dist.CLIENT)
        public void movementInput(MovementInputUpdateEvent e, Player player) {
            // Either f_108572_ or f_108573_ makes the alien let go. f_108572_ also adds half of
            // the normalised m_20252_(0) vector as a push, and the wrist-slot Omnitrix's
            // serialized state is then sent to the server in a ServerSyncOmnitrix packet.
            if (isAttached()) {
                if (e.getInput().f_108572_ || e.getInput().f_108573_) {
                    detach(player);
                    if (e.getInput().f_108572_)
                        player.m_246865_(player.m_20252_(0.0F).m_82541_().m_82542_(0.5, 0.5, 0.5));
                    player.getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent(inv -> {
                        inv.getInventory().getStackInSlot(ClothesSlot.WRIST.getID())
                                .getCapability(OmnitrixProvider.OMNITRIX)
                                .ifPresent(omnitrix -> PacketHandler.INSTANCE.sendToServer(new ServerSyncOmnitrix(omnitrix.serializeNBT())));
                    });
                } else {
                    // The motion starts with 0.1 toward the wall and adds 0.1 for each pressed
                    // input along the wall's axes. For NORTH with f_108571_ and f_108568_ pressed
                    // it is (0.1, 0.1, -0.1).
                    Vec3 vector = new Vec3(0, 0, 0);
                    switch (attachDirection) {
                        case NORTH:
                            vector = vector.m_82520_(0, 0, -0.1);
                            if (e.getInput().f_108571_)
                                vector = vector.m_82520_(0.1, 0, 0);
                            if (e.getInput().f_108570_)
                                vector = vector.m_82520_(-0.1, 0, 0);
                            if (e.getInput().f_108568_)
                                vector = vector.m_82520_(0, 0.1, 0);
                            if (e.getInput().f_108569_)
                                vector = vector.m_82520_(0, -0.1, 0);
                            break;
                        case SOUTH:
                            vector = vector.m_82520_(0, 0, 0.1);
                            if (e.getInput().f_108571_)
                                vector = vector.m_82520_(-0.1, 0, 0);
                            if (e.getInput().f_108570_)
                                vector = vector.m_82520_(0.1, 0, 0);
                            if (e.getInput().f_108568_)
                                vector = vector.m_82520_(0, 0.1, 0);
                            if (e.getInput().f_108569_)
                                vector = vector.m_82520_(0, -0.1, 0);
                            break;
                        case EAST:
                            vector = vector.m_82520_(0.1, 0, 0);
                            if (e.getInput().f_108571_)
                                vector = vector.m_82520_(0, 0, 0.1);
                            if (e.getInput().f_108570_)
                                vector = vector.m_82520_(0, 0, -0.1);
                            if (e.getInput().f_108568_)
                                vector = vector.m_82520_(0, 0.1, 0);
                            if (e.getInput().f_108569_)
                                vector = vector.m_82520_(0, -0.1, 0);
                            break;
                        case WEST:
                            vector = vector.m_82520_(-0.1, 0, 0);
                            if (e.getInput().f_108571_)
                                vector = vector.m_82520_(0, 0, -0.1);
                            if (e.getInput().f_108570_)
                                vector = vector.m_82520_(0, 0, 0.1);
                            if (e.getInput().f_108568_)
                                vector = vector.m_82520_(0, 0.1, 0);
                            if (e.getInput().f_108569_)
                                vector = vector.m_82520_(0, -0.1, 0);
                            break;
                        // For UP each pressed input adds 0.1 upward plus a horizontal 0.1, and the
                        // result is then turned by minus f_20885_ degrees so it follows where the
                        // player faces.
                        case UP:
                            if (e.getInput().f_108571_)
                                vector = vector.m_82520_(-0.1, 0.1, 0);
                            if (e.getInput().f_108570_)
                                vector = vector.m_82520_(0.1, 0.1, 0);
                            if (e.getInput().f_108568_)
                                vector = vector.m_82520_(0, 0.1, 0.1);
                            if (e.getInput().f_108569_)
                                vector = vector.m_82520_(0, 0.1, -0.1);
                            vector = vector.m_82524_((float) -Math.toRadians(player.f_20885_));
                            break;
                    }
                    // The motion is set on the local player from Minecraft.m_91087_(), not on the
                    // player argument.
                    Minecraft.m_91087_().f_91074_.m_20256_(vector);
                    // All input flags and both input floats are cleared after use, so this tick's
                    // input cannot add further motion, and f_19789_ is reset to 0.
                    e.getInput().f_108571_ = false;
                    e.getInput().f_108570_ = false;
                    e.getInput().f_108568_ = false;
                    e.getInput().f_108569_ = false;
                    e.getInput().f_108573_ = false;
                    e.getInput().f_108572_ = false;
                    e.getInput().f_108567_ = 0;
                    e.getInput().f_108566_ = 0;
                    player.f_19789_ = 0;
                }
            }
        }

        @Override
        public void applyAttributes(Player player) {
            // Max health gets a -14 modifier and current health is then raised by 20; jump gets
            // +2.
            setAttribute(player, "health", Attributes.f_22276_, ATTRIBUTE_UUID, -14, AttributeModifier.Operation.ADDITION);
            player.m_21153_(player.m_21223_() + 20f);
            setAttribute(player, "jump", Attributes.f_22288_, ATTRIBUTE_UUID, 2, AttributeModifier.Operation.ADDITION);
        }

        @Override
        protected void removeAttributes(Player player) {
            // Letting go comes first so the forced pose is cleared. The modifiers are then set to
            // 0 and current health is multiplied by 20/6, so 3 becomes 10.
            detach(player);
            setAttribute(player, "health", Attributes.f_22276_, ATTRIBUTE_UUID, 0, AttributeModifier.Operation.ADDITION);
            player.m_21153_(player.m_21223_() * 20f / 6f);
            setAttribute(player, "jump", Attributes.f_22288_, ATTRIBUTE_UUID, 0, AttributeModifier.Operation.ADDITION);
        }
    }
}
