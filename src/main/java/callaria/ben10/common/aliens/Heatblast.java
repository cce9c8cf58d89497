/*
 * Defines a glowing alien whose transformation keeps three flags, rockFlying, usingTornado and
 * usingAbsorb, that steer its animation, rendering, movement and per-tick effects. Key presses in
 * input only send packets to the server; the flags change through startFlying, the public setters,
 * NBT loading and the m_20069_ reset in tick. setupAnim, preRender and render read the flags to
 * choose between a rock-riding pose with an extra baked rock model, another flying pose and a
 * ground pose. tick splits on f_46443_: one branch only spawns particles, while the other damages
 * and pushes entities, removes fire blocks and resets abilities.
 */
package callaria.ben10.common.aliens;

import callaria.ben10.client.CustomRenderType;
import callaria.ben10.client.KeyMappings;
import callaria.ben10.common.capabilities.Omnitrix;
import callaria.ben10.common.capabilities.OmnitrixProvider;
import callaria.ben10.common.network.PacketHandler;
import callaria.ben10.common.network.packets.EnableFireAbsorb;
import callaria.ben10.common.network.packets.EnableFireTornado;
import callaria.ben10.common.network.packets.ShootFireball;
import callaria.ben10.common.network.packets.StartFlying;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import grillo78.clothes_mod.common.capabilities.ClothesProvider;
import grillo78.clothes_mod.common.items.ClothesSlot;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.event.entity.living.LivingAttackEvent;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;

import software.bernie.geckolib.cache.object.BakedGeoModel;

public class Heatblast extends Alien {
    @Override
    public boolean isGlowingAlien() {
        return true;
    }

    @Override
    public ResourceLocation getAlienAnimations() {
        return null;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void setupAnim(BakedGeoModel model, Player player, PlayerModel playerModel, Transformation transformation, boolean isReRender, float limbSwing, float partialTick) {
        // Three poses are chosen here: rock flying, other flying, and the ground pose in the else
        // branch. The casts assume the transformation is a HeatblastTransformation, which
        // createTransformation produces for this alien; any other type throws ClassCastException.
        if (transformation.isFlying() && !player.m_20096_()) {
            if (((HeatblastTransformation) transformation).rockFlying) {
                // The extra -60 degrees (about -1.047 radians) of head yaw offsets the 60 degree Y
                // turn that preRender applies to the whole pose stack in the same rock-flying
                // state. The net head turn then follows the player model's own values.
                model.getBone("armorHead").get().updateRotation(-playerModel.f_102808_.f_104203_, (float) Math.toRadians(-60.0D) - playerModel.f_102808_.f_104204_, -playerModel.f_102808_.f_104205_);
                model.getBone("armorBody").get().updateRotation(0.0f, 0f, 0);
                model.getBone("armorRightArm").get().updateRotation((float) Math.toRadians(20.0D), 0f, (float) Math.toRadians(30.0D));
                model.getBone("armorLeftArm").get().updateRotation((float) Math.toRadians(-20.0D), 0f, (float) Math.toRadians(-30.D));
                model.getBone("armorRightLeg").get().updateRotation(0f, (float) Math.toRadians(-50.D), 0f);
                model.getBone("armorLeftLeg").get().updateRotation((float) Math.toRadians(-45.D), (float) Math.toRadians(-50.D), 0f);
                // Leg offsets are written here and zeroed in every other branch, so no pose
                // depends on what another branch last wrote.
                model.getBone("armorRightLeg").get().updatePosition(-3f, 6f, -3f);
                model.getBone("armorLeftLeg").get().updatePosition(3f, 2f, -1f);
            } else {
                model.getBone("armorHead").get().updateRotation(-playerModel.f_102808_.f_104203_, -playerModel.f_102808_.f_104204_, -playerModel.f_102808_.f_104205_);
                model.getBone("armorBody").get().updateRotation(0.0f, 0f, 0);
                model.getBone("armorRightArm").get().updateRotation(0f, 0f, (float) Math.toRadians(10.0D));
                model.getBone("armorLeftArm").get().updateRotation(0f, 0f, (float) Math.toRadians(-10.0D));
                model.getBone("armorRightLeg").get().updateRotation(0f, 0f, 0f);
                model.getBone("armorLeftLeg").get().updateRotation(0f, 0f, 0f);
                model.getBone("armorRightLeg").get().updatePosition(0f, 0f, 0f);
                model.getBone("armorLeftLeg").get().updatePosition(0f, 0f, 0f);
            }
        } else {
            // Ground pose: each armor bone copies the matching player model part, with the x
            // rotation negated.
            model.getBone("armorHead").get().updateRotation(-playerModel.f_102808_.f_104203_, -playerModel.f_102808_.f_104204_, playerModel.f_102808_.f_104205_);
            model.getBone("armorBody").get().updateRotation(-playerModel.f_102810_.f_104203_, playerModel.f_102810_.f_104204_, playerModel.f_102810_.f_104205_);
            // The ±10 degree z terms splay the arms outward on top of the copied player model
            // values, the same splay used by the non-rock flying pose.
            model.getBone("armorRightArm").get().updateRotation(-playerModel.f_102811_.f_104203_, playerModel.f_102811_.f_104204_, (float) Math.toRadians(10.0D) + playerModel.f_102811_.f_104205_);
            model.getBone("armorLeftArm").get().updateRotation(-playerModel.f_102812_.f_104203_, playerModel.f_102812_.f_104204_, (float) Math.toRadians(-10.0D) + playerModel.f_102812_.f_104205_);
            model.getBone("armorRightLeg").get().updateRotation(-playerModel.f_102813_.f_104203_, playerModel.f_102813_.f_104204_, playerModel.f_102813_.f_104205_);
            model.getBone("armorLeftLeg").get().updateRotation(-playerModel.f_102814_.f_104203_, playerModel.f_102814_.f_104204_, playerModel.f_102814_.f_104205_);
            // When m_6047_ is true, both legs shift by (0, 2, 6) as one offset. Otherwise they are
            // reset to the origin.
            if (player.m_6047_()) {
                model.getBone("armorRightLeg").get().updatePosition(0, 2f, 6f);
                model.getBone("armorLeftLeg").get().updatePosition(0, 2f, 6f);
            } else {
                model.getBone("armorRightLeg").get().updatePosition(0f, 0f, 0f);
                model.getBone("armorLeftLeg").get().updatePosition(0f, 0f, 0f);
            }
            // This runs after the arm rotations above and replaces them, so the absorb arm pose
            // wins over the copied one. Subtracting the part's y and z values cancels them out of
            // the fixed -90 and ±110 degree angles.
            if (((HeatblastTransformation) transformation).usingAbsorb) {
                model.getBone("armorRightArm").get().updateRotation(0f, (float) Math.toRadians(-90.0D) - playerModel.f_102811_.f_104204_, (float) Math.toRadians(110.0D) - playerModel.f_102811_.f_104205_);
                model.getBone("armorLeftArm").get().updateRotation(0f, (float) Math.toRadians(-90.0D) - playerModel.f_102812_.f_104204_, (float) Math.toRadians(-110.0D) - playerModel.f_102812_.f_104205_);
            }
        }
    }

    @Override
    public boolean shouldGlow(Player currentPlayer) {
        // The same m_20069_ test in tick also cancels every ability and ends flight, so glow and
        // abilities switch off together.
        return !currentPlayer.m_20069_();
    }

    @Override
    public void preRender(PoseStack poseStack, BakedGeoModel model, Player player, PlayerModel playerModel, Transformation transformation, boolean isReRender, @Nullable MultiBufferSource bufferSource, int packedLight) {
        // The rotation is applied only when isReRender is false, which limits it to the first
        // pass. The condition otherwise matches render's rock-flying check.
        if (!isReRender && transformation.isFlying() && !player.m_20096_() && ((HeatblastTransformation) transformation).rockFlying) {
            poseStack.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(60.0f)));
        }
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void render(PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight, Player pLivingEntity, float pLimbSwing, float pLimbSwingAmount, float pPartialTick, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch, Transformation transformation) {
        if (transformation.isFlying() && !pLivingEntity.m_20096_() && ((Heatblast.HeatblastTransformation) transformation).rockFlying) {
            // Shifts the pose stack before the two rock models are drawn, so both models share the
            // same placement below and around the player.
            pPoseStack.m_85837_(-0.5, -1.65, -0.5);
            BakedModel model = Minecraft.m_91087_().m_91304_().getModel(new ResourceLocation("callaria_ben10", "entity/flying_rock"));
            VertexConsumer vertexConsumer = pBuffer.m_6299_(RenderType.m_110452_(InventoryMenu.f_39692_));
            // Quads are drawn with white color (1, 1, 1) and the packed light passed in. The
            // glowing model below then goes through the customEyes render type, with its quads
            // fetched for the given block render type.
            for (BakedQuad quad : model.getQuads(null, null, RandomSource.m_216327_(), ModelData.EMPTY, null)) {
                vertexConsumer.m_85987_(pPoseStack.m_85850_(), quad, 1.0f, 1f, 1f, pPackedLight, OverlayTexture.f_118083_);
            }
            model = Minecraft.m_91087_().m_91304_().getModel(new ResourceLocation("callaria_ben10", "entity/flying_rock_glowing"));
            vertexConsumer = pBuffer.m_6299_(CustomRenderType.customEyes(InventoryMenu.f_39692_));
            for (BakedQuad quad : model.getQuads(null, null, RandomSource.m_216327_(), ModelData.EMPTY, RenderType.m_110488_(InventoryMenu.f_39692_))) {
                vertexConsumer.m_85987_(pPoseStack.m_85850_(), quad, 1.0f, 1f, 1f, pPackedLight, OverlayTexture.f_118083_);
            }
        }
    }

    @Override
    public Transformation createTransformation(Omnitrix omnitrix) {
        return new HeatblastTransformation(this, omnitrix);
    }

    public static class HeatblastTransformation extends Transformation {
        /**
         * Set only in startFlying, from the value of m_20096_ at that moment. Every rock-specific
         * branch in this document reads it.
         */
        private boolean rockFlying = false;
        /**
         * While true, movementInput blanks the player's input and tick damages and pushes nearby
         * entities.
         */
        private boolean usingTornado = false;
        /**
         * While true, setupAnim holds the arms in the absorb pose and tick works on fire blocks in
         * a box around the player.
         */
        private boolean usingAbsorb = false;

        public HeatblastTransformation(Alien alien, Omnitrix omnitrix) {
            super(alien, omnitrix);
        }

        @Override
        protected void startFlying(Player player) {
            rockFlying = player.m_20096_();
        }

        @Override
        public CompoundTag serializeNBT() {
            CompoundTag tag = super.serializeNBT();
            // The three flags are saved under keys that deserializeNBT reads back by the same
            // names; renaming one side alone would lose that flag on load.
            tag.m_128379_("rockFlying", rockFlying);
            tag.m_128379_("usingTornado", usingTornado);
            tag.m_128379_("usingAbsorb", usingAbsorb);
            return tag;
        }

        @Override
        public void deserializeNBT(CompoundTag nbt) {
            super.deserializeNBT(nbt);
            this.rockFlying = nbt.m_128471_("rockFlying");
            this.usingTornado = nbt.m_128471_("usingTornado");
            this.usingAbsorb = nbt.m_128471_("usingAbsorb");
        }

        @OnlyIn(Dist.CLIENT)
        @Override
        public void input(InputEvent.Key event, Player player) {
            // Each check is a separate if and reacts only to InputConstants.PRESS, so releases and
            // repeats send nothing. A key bound to two mappings would send both packets.
            if (event.getKey() == KeyMappings.FLY.getKey().m_84873_() && event.getAction() == InputConstants.PRESS) {
                PacketHandler.INSTANCE.sendToServer(new StartFlying());
            }
            if (event.getKey() == KeyMappings.ABILITY1.getKey().m_84873_() && event.getAction() == InputConstants.PRESS) {
                PacketHandler.INSTANCE.sendToServer(new ShootFireball());
            }
            if (event.getKey() == KeyMappings.ABILITY2.getKey().m_84873_() && event.getAction() == InputConstants.PRESS) {
                PacketHandler.INSTANCE.sendToServer(new EnableFireTornado());
            }
            if (event.getKey() == KeyMappings.ABILITY3.getKey().m_84873_() && event.getAction() == InputConstants.PRESS) {
                PacketHandler.INSTANCE.sendToServer(new EnableFireAbsorb());
            }
        }

        @Override
        public void movementInput(MovementInputUpdateEvent event, Player player) {
            // The six input flags are cleared and the two float inputs zeroed before
            // super.movementInput runs, so the inherited handling receives neutral input while the
            // tornado is active.
            if (usingTornado) {
                event.getInput().f_108568_ = false;
                event.getInput().f_108569_ = false;
                event.getInput().f_108570_ = false;
                event.getInput().f_108571_ = false;
                event.getInput().f_108572_ = false;
                event.getInput().f_108573_ = false;
                event.getInput().f_108567_ = 0;
                event.getInput().f_108566_ = 0;
            }
            super.movementInput(event, player);
        }

        public boolean isUsingTornado() {
            return usingTornado;
        }

        public void setUsingTornado(boolean usingTornado) {
            this.usingTornado = usingTornado;
        }

        public boolean isUsingAbsorb() {
            return usingAbsorb;
        }

        public void setUsingAbsorb(boolean usingAbsorb) {
            this.usingAbsorb = usingAbsorb;
        }

        @Override
        public void onHurt(LivingAttackEvent event) {
            // Cancelling the event drops any attack whose damage source carries the
            // DamageTypeTags.f_268745_ tag; other sources pass through untouched.
            if (event.getSource().m_269533_(DamageTypeTags.f_268745_)) {
                event.setCanceled(true);
            }
        }

        @Override
        public void tick(Player player) {
            super.tick(player);
            if (player.m_9236_().f_46443_) {
                if (isFlying() && !player.m_20096_()) {
                    if (rockFlying) {
                        // Spawns 100 particles per tick at the player's height, each offset in x
                        // and z by (r * 2 - 1); a draw of 0.25 gives -0.5. Downward speed is r *
                        // 0.75 from a fresh draw, and horizontal drift is (r - 0.5) / 4.
                        for (int i = 0; i < 100; i++) {
                            player.m_9236_().m_7107_(ParticleTypes.f_123744_, player.m_20182_().f_82479_ + player.m_217043_().m_188500_() * 2 - 1, player.m_20182_().f_82480_, player.m_20182_().f_82481_ + player.m_217043_().m_188500_() * 2 - 1, (player.m_217043_().m_188500_() - 0.5) / 4, -player.m_217043_().m_188500_() * 0.75d, (player.m_217043_().m_188500_() - 0.5) / 4);
                        }
                    } else {
                        // The four offsets are rotated by the negated f_20883_ angle in radians,
                        // so the two low and two raised emitters turn with that angle instead of
                        // staying fixed to the world axes.
                        spawnParticlesWithOffset(player, new Vec3(0.15d, 0, 0).m_82524_(-((float) Math.toRadians(player.f_20883_))));
                        spawnParticlesWithOffset(player, new Vec3(-0.15d, 0, 0).m_82524_(-((float) Math.toRadians(player.f_20883_))));
                        spawnParticlesWithOffset(player, new Vec3(0.5d, 0.6d, 0).m_82524_(-((float) Math.toRadians(player.f_20883_))));
                        spawnParticlesWithOffset(player, new Vec3(-0.5d, 0.6d, 0).m_82524_(-((float) Math.toRadians(player.f_20883_))));
                    }
                }
                if (usingAbsorb) {
                    // Scans every block position in a 10 by 3 by 10 box around the player each
                    // tick. A fire block only shows a flame when m_188503_(100) returns below 20,
                    // which admits 20 values where the other branch admits one.
                    BlockPos.m_121921_(AABB.m_165882_(player.m_20182_(), 10, 3, 10)).forEach(pos -> {
                        if (player.m_9236_().m_8055_(pos).m_60734_() instanceof BaseFireBlock && player.m_217043_().m_188503_(100) < 20) {
                            // flames drift from the fire towards the player's eyes
                            var speed = player.m_146892_().m_82492_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()).m_82541_().m_82542_(0.1, 0.1, 0.1);
                            player.m_9236_().m_7107_(ParticleTypes.f_123744_, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, speed.f_82479_, speed.f_82480_, speed.f_82481_);
                        }
                    });
                }
            } else {
                // When m_20069_ is true, both abilities and flight end, the omnitrix in the WRIST
                // clothes slot has its effect cleared with setFx(null), and the clothes are synced
                // to all players.
                if (player.m_20069_()) {
                    usingTornado = false;
                    usingAbsorb = false;
                    setFlying(false, player);
                    player.getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent(clothes -> {
                        clothes.getInventory().getStackInSlot(ClothesSlot.WRIST.getID()).getCapability(OmnitrixProvider.OMNITRIX).ifPresent(omnitrix -> {
                            omnitrix.setFx(null);
                        });
                        clothes.syncToAll(player.m_9236_());
                    });
                }
                // Runs every tick in this branch, whatever the ability state.
                player.m_7311_(0);
                if (usingTornado) {
                    player.m_9236_().m_45933_(player, AABB.m_165882_(player.m_20182_(), 3.5, 2, 3.5)).forEach(entity -> {
                        // Each entity in the 3.5 by 2 by 3.5 box takes 4.0 damage. Its motion is
                        // then set to its position minus the player's, so farther entities are
                        // flung harder: one 2 blocks east gets (2, 0, 0).
                        entity.m_6469_(player.m_269291_().m_269549_(), 4.0F);
                        entity.m_20256_(entity.m_20182_().m_82546_(player.m_20182_()));
                    });
                }
                if (usingAbsorb) {
                    BlockPos.m_121921_(AABB.m_165882_(player.m_20182_(), 10, 3, 10)).forEach(pos -> {
                        // Unlike the particle branch, a fire block is replaced by
                        // Blocks.f_50016_'s default state with flag 3 only when the draw equals
                        // exactly 1.
                        if (player.m_9236_().m_8055_(pos).m_60734_() instanceof BaseFireBlock && player.m_217043_().m_188503_(100) == 1) {
                            player.m_9236_().m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                        }
                    });
                }
            }
        }

        private void spawnParticlesWithOffset(Player player, Vec3 offset) {
            // Emits 25 particles at player position plus offset, each with fixed vertical speed
            // -0.5 and horizontal jitter (r - 0.5) / 10; a draw of 0.9 gives 0.04.
            for (int i = 0; i < 25; i++) {
                player.m_9236_().m_7107_(ParticleTypes.f_123744_, player.m_20182_().f_82479_ + offset.f_82479_, player.m_20182_().f_82480_ + offset.f_82480_, player.m_20182_().f_82481_ + offset.f_82481_, (player.m_217043_().m_188500_() - 0.5) / 10, -0.5, (player.m_217043_().m_188500_() - 0.5) / 10);
            }
        }

        @Override
        protected void fly(MovementInputUpdateEvent event, Player player) {
            // In rock mode the velocity is replaced outright by the vector from m_20252_(0.0F),
            // and the inherited fly logic is skipped entirely.
            if (rockFlying) {
                player.m_20256_(player.m_20252_(0.0F));
            } else super.fly(event, player);
        }

        @Override
        public void applyAttributes(Player player) {
            // The +20 health modifier is set before the value is scaled by 40/20. removeAttributes
            // runs the inverse steps in reverse order, so 15 becomes 30 on transform and back to
            // 15 on removal if nothing changed in between.
            setAttribute(player, "health", Attributes.f_22276_, ATTRIBUTE_UUID, 20, AttributeModifier.Operation.ADDITION);
            player.m_21153_(player.m_21223_() * 40.0f / 20.0f);
            setAttribute(player, "attack", Attributes.f_22281_, ATTRIBUTE_UUID, 9, AttributeModifier.Operation.ADDITION);
        }

        @Override
        protected void removeAttributes(Player player) {
            // The value is halved before the modifiers are reset to 0, mirroring applyAttributes;
            // the attack modifier of 9 is also cleared back to 0 here.
            player.m_21153_(player.m_21223_() * 20.0f / 40.0f);
            setAttribute(player, "health", Attributes.f_22276_, ATTRIBUTE_UUID, 0, AttributeModifier.Operation.ADDITION);
            setAttribute(player, "attack", Attributes.f_22281_, ATTRIBUTE_UUID, 0, AttributeModifier.Operation.ADDITION);
        }
    }
}
