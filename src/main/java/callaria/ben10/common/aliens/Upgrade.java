/*
 * Defines an armoured alien with a laser and the ability to ride another player. While the
 * transformation's usingLaser flag is set, the client draws a beam out of bone4 every frame. On
 * the server, every tenth tick, the same ray search damages the first living entity it hits. The
 * armour bones copy the player model's limb rotations. Right-clicking a player sends riding and
 * armour packets to the server. Sneaking or untransforming ends the ride, and untransforming also
 * clears the host's modifiers. While riding a player, the hitbox shrinks to 0.1.
 */
package callaria.ben10.common.aliens;

import callaria.ben10.client.KeyMappings;
import callaria.ben10.client.util.RenderUtil;
import callaria.ben10.common.capabilities.Omnitrix;
import callaria.ben10.common.network.PacketHandler;
import callaria.ben10.common.network.packets.ApplyArmorAttributes;
import callaria.ben10.common.network.packets.SetRidingServer;
import callaria.ben10.common.network.packets.ToggleUpgradeLaser;
import callaria.ben10.common.network.packets.UnapplyArmorAttributes;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

public class Upgrade extends Alien
{

    /**
     * Sets the ray length, the search box length and the maximum hit distance. Half of it (50) is
     * the beam length when nothing is hit.
     */
    private static double LASER_RANGE = 100;

    @Override
    public void renderBone(PoseStack poseStack, GeoBone bone, Player player, PlayerModel playerModel, Transformation transformation, boolean isReRender, @Nullable MultiBufferSource bufferSource, int packedLight)
    {
        super.renderBone(poseStack, bone, player, playerModel, transformation, isReRender, bufferSource, packedLight);
        // Assumes the transformation is an UpgradeTransformation. The beam is skipped on
        // re-renders so that it is drawn once per frame.
        if (((UpgradeTransformation) transformation).usingLaser && !isReRender && bone.getName().equals("bone4"))
        {
            // The push and pop around the offsets keep them from leaking into the bones drawn
            // later.
            poseStack.m_85836_();
            poseStack.m_85837_(-0.125, 2.85, -0.075);
            Vec3 lookVec = player.m_20252_(1.0F);
            // The ray runs from the eye position out to 100 blocks along the look direction.
            Vec3 endVec = player.m_20299_(1.0F).m_82520_(lookVec.f_82479_ * LASER_RANGE, lookVec.f_82480_ * LASER_RANGE, lookVec.f_82481_ * LASER_RANGE);
            // The search box is the player's box stretched along the look ray and grown by 1 on
            // each side.
            AABB aabb = player.m_20191_().m_82369_(lookVec.m_82490_(LASER_RANGE)).m_82377_(1, 1, 1);
            // Only LivingEntity targets pass, and they must also pass m_6087_() and fail
            // m_5833_().
            EntityHitResult result = ProjectileUtil.m_37287_(player, player.m_20299_(0),endVec, aabb, entity -> !entity.m_5833_() && entity.m_6087_() && entity instanceof LivingEntity, LASER_RANGE);
            // Draws a 0.25-wide green box whose height is the distance to the hit point. For
            // example, a hit 12 blocks away gives a 12-tall box, and a miss gives 50.
            RenderUtil.renderFilledBox(poseStack,
                    bufferSource.m_6299_(RenderType.m_110502_()),
                    new AABB(0, 0, 0, 0.25, result == null ? LASER_RANGE / 2 : result.m_82450_().m_82554_(player.m_20299_(0)), 0.25),
                    0, 1, 0, 1, packedLight);
            // A thinner white core, 0.05 wide, is drawn at the same height after shifting 0.105 on
            // x and z.
            poseStack.m_85837_(0.105, 0, 0.105);
            RenderUtil.renderFilledBox(poseStack, bufferSource.m_6299_(RenderType.m_110502_()), new AABB(0, 0, 0, 0.05, result== null ? LASER_RANGE / 2 : result.m_82450_().m_82554_(player.m_20299_(0)), 0.05), 1, 1, 1, 1, packedLight);
            bufferSource.m_6299_(RenderType.m_110473_(getAlienTexture(transformation)));
            poseStack.m_85849_();
        }
    }

    @Override
    public void setupAnim(BakedGeoModel model, Player player, PlayerModel playerModel, Transformation transformation, boolean isReRender, float limbSwing, float partialTick)
    {
        // bone4 and armorHead follow half of the head's rotations, tilted down by 42 and 45
        // degrees. The other armour bones copy the negated limb rotations, and the arms are
        // splayed out by ±10 degrees.
        model.getBone("bone4").get().updateRotation((float) Math.toRadians(-42) - playerModel.f_102808_.f_104203_ / 2, 0, -playerModel.f_102808_.f_104204_ / 2);
        model.getBone("armorHead").get().updateRotation((float) Math.toRadians(-45) - playerModel.f_102808_.f_104203_ / 2, -playerModel.f_102808_.f_104204_ / 2, 0);
        model.getBone("armorBody").get().updateRotation(-playerModel.f_102810_.f_104203_, -playerModel.f_102810_.f_104204_, -playerModel.f_102810_.f_104205_);
        model.getBone("armorRightArm").get().updateRotation(-playerModel.f_102811_.f_104203_, -playerModel.f_102811_.f_104204_, (float) Math.toRadians(10) + -playerModel.f_102811_.f_104205_);
        model.getBone("armorLeftArm").get().updateRotation(-playerModel.f_102812_.f_104203_, -playerModel.f_102812_.f_104204_, (float) Math.toRadians(-10) + -playerModel.f_102812_.f_104205_);
        model.getBone("armorRightLeg").get().updateRotation(-playerModel.f_102813_.f_104203_, -playerModel.f_102813_.f_104204_, -playerModel.f_102813_.f_104205_);
        model.getBone("armorLeftLeg").get().updateRotation(-playerModel.f_102814_.f_104203_, -playerModel.f_102814_.f_104204_, -playerModel.f_102814_.f_104205_);
        // The sneaking offset is set back to zero every frame in the else branch, so it does not
        // stay after the player stands up.
        if (player.m_6047_())
        {
            model.getBone("armorRightLeg").get().updatePosition(0, 2, 6);
            model.getBone("armorLeftLeg").get().updatePosition(0, 2, 6);
        } else
        {
            model.getBone("armorRightLeg").get().updatePosition(0, 0, 0);
            model.getBone("armorLeftLeg").get().updatePosition(0, 0, 0);
        }
    }

    @Override
    public void updateBoundingBoxes(Transformation currentTransformation, EntityEvent.Size event)
    {
        // Three sizes are used. Riding a player gives 0.1 × 0.1 with an eye height of 0.1.
        // Sneaking gives 0.8 × 2.1 with an eye height of 1.9. Otherwise the size is 0.8 × 2.3 with
        // an eye height of 2.1.
        if (event.getEntity().m_20202_() != null && event.getEntity().m_20202_() instanceof Player)
        {
            event.setNewEyeHeight(0.1f);
            event.setNewSize(EntityDimensions.m_20398_(0.1f, 0.1f));
        } else if (event.getEntity().m_6047_())
        {
            event.setNewEyeHeight(1.9f);
            event.setNewSize(EntityDimensions.m_20398_(0.8f, 2.1f));
        } else
        {
            event.setNewEyeHeight(2.1f);
            event.setNewSize(EntityDimensions.m_20398_(0.8f, 2.3f));
        }
    }

    @Override
    public boolean isGlowingAlien()
    {
        return true;
    }

    @Override
    public Transformation createTransformation(Omnitrix omnitrix)
    {
        // Gives each Upgrade form its own laser flag.
        return new UpgradeTransformation(this, omnitrix);
    }

    public static class UpgradeTransformation extends Transformation
    {

        /**
         * Read by renderBone and tick, and saved in NBT.
         */
        private boolean usingLaser = false;

        public boolean isUsingLaser()
        {
            return usingLaser;
        }

        public void setUsingLaser(boolean usingLaser)
        {
            this.usingLaser = usingLaser;
        }

        @Override
        public void untransform(Player player)
        {
            super.untransform(player);
            if (player.m_20202_() != null && player.m_20202_() instanceof Player)
            {
                // The host loses the armour's attributes, as when sneaking off
                Player host = (Player) player.m_20202_();
                // An amount of 0 removes each of the host's modifiers. Health is then scaled by
                // 20/40, so a host at 30 drops to 15.
                setAttribute(host, "health", Attributes.f_22276_, ATTRIBUTE_UUID, 0, AttributeModifier.Operation.ADDITION);
                host.m_21153_(host.m_21223_() * 20f / 40);
                setAttribute(host, "speed", Attributes.f_22279_, ATTRIBUTE_UUID, 0, AttributeModifier.Operation.ADDITION);
                setAttribute(host, "attack_damage", Attributes.f_22281_, ATTRIBUTE_UUID, 0, AttributeModifier.Operation.ADDITION);
                setAttribute(host, "jump_force", Attributes.f_22288_, ATTRIBUTE_UUID, 0, AttributeModifier.Operation.ADDITION);
                setAttribute(host, "swim_speed", ForgeMod.SWIM_SPEED.get(), ATTRIBUTE_UUID, 0, AttributeModifier.Operation.ADDITION);
                // m_8127_ is called only after the host's modifiers have been cleared.
                player.m_8127_();
            }
        }

        @Override
        public void playerInteract(PlayerInteractEvent.EntityInteract event)
        {
            super.playerInteract(event);
            // Acts only when m_9236_().f_46443_ is true and the player has no m_20202_(), so a
            // player already riding sends nothing.
            if (event.getTarget() instanceof Player && event.getEntity().m_9236_().f_46443_ && event.getEntity().m_20202_() == null)
            {
                // The riding packet carries the rider and target ids, and the armour packet
                // carries only the target id.
                PacketHandler.INSTANCE.sendToServer(new SetRidingServer(event.getEntity().m_19879_(), event.getTarget().m_19879_()));
                PacketHandler.INSTANCE.sendToServer(new ApplyArmorAttributes(event.getTarget().m_19879_()));
            }
        }

        @Override
        public boolean shouldRender(Player currentPlayer)
        {
            // Hidden while riding a player, and drawn in every other case.
            return currentPlayer.m_20202_() == null || !(currentPlayer.m_20202_() instanceof Player);
        }

        @Override
        public void tick(Player player)
        {
            super.tick(player);
            // Server only, on every tenth value of f_19797_. Held for 20 ticks, the laser lands
            // two hits of 10.
            if (!player.m_9236_().f_46443_ && usingLaser && player.f_19797_ % 10 == 0)
            {
                Vec3 lookVec = player.m_20252_(1.0F);
                Vec3 endVec = player.m_20299_(1.0F).m_82520_(lookVec.f_82479_ * LASER_RANGE, lookVec.f_82480_ * LASER_RANGE, lookVec.f_82481_ * LASER_RANGE);
                AABB aabb = player.m_20191_().m_82369_(lookVec.m_82490_(LASER_RANGE)).m_82377_(1, 1, 1);
                EntityHitResult result = ProjectileUtil.m_37287_(player, player.m_20299_(0),endVec, aabb, entity -> !entity.m_5833_() && entity.m_6087_() && entity instanceof LivingEntity, LASER_RANGE);
                if (result != null)
                    result.m_82443_().m_6469_(player.m_269291_().m_269075_(player), 10);
            }
            // Sneaking while riding a player ends the ride. Only the client sends the packet that
            // removes the host's armour, while both sides call m_8127_.
            if (player.m_20202_() != null && player.m_20202_() instanceof Player && player.m_6047_())
            {
                if (player.m_9236_().f_46443_)
                {
                    PacketHandler.INSTANCE.sendToServer(new UnapplyArmorAttributes(player.m_20202_().m_19879_()));
                }
                player.m_8127_();
            }
        }

        @Override
        public void input(InputEvent.Key event, Player player)
        {
            // Toggled on both press and release, so the laser stays on while the key is held
            if (event.getKey() == KeyMappings.ABILITY1.getKey().m_84873_() && (event.getAction() == InputConstants.PRESS || event.getAction() == InputConstants.RELEASE))
                PacketHandler.INSTANCE.sendToServer(new ToggleUpgradeLaser());
        }

        public UpgradeTransformation(Alien alien, Omnitrix omnitrix)
        {
            super(alien, omnitrix);
        }

        @Override
        public CompoundTag serializeNBT()
        {
            // Builds on the base tag, so the alien, flying, tickCount and slowmo values are kept
            // alongside usingLaser.
            CompoundTag tag = super.serializeNBT();
            tag.m_128379_("usingLaser", usingLaser);
            return tag;
        }

        @Override
        public void deserializeNBT(CompoundTag nbt)
        {
            super.deserializeNBT(nbt);
            usingLaser = nbt.m_128471_("usingLaser");
        }
    }
}
