/*
 * Each test calls transformInto for RIPJAWS, UPGRADE or XLR8, adds players with mc.join or blocks
 * with water, and drives input through key, mc.pressKey, mc.heldKeys and tick. It then checks the
 * server players, the client transformation, the EntityEffect cache, chat lines in mc.log and
 * vertex counts from mc.renderFrame. Server values come from player and the joined ServerPlayers,
 * and client values from clientTransformation and mc, so some checks, such as slowmo, compare both
 * sides.
 */
package callaria.ben10;

import callaria.ben10.client.KeyMappings;
import callaria.ben10.common.aliens.Alien;
import callaria.ben10.common.aliens.Transformation;
import callaria.ben10.common.aliens.XLR8;

import com.lowdragmc.photon.client.fx.EntityEffect;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeMod;

import org.junit.jupiter.api.Test;
import software.bernie.geckolib.core.animation.AnimationController;

import static org.junit.jupiter.api.Assertions.*;

class RipjawsUpgradeXlr8Test extends GameTest {
    /**
     * Sets Blocks.f_49990_'s default state at 27 positions, with x and z each from -1 to 1 and y
     * from 1 to 3, using flag 3.
     */
    private void water() {
        for (int x = -1; x <= 1; x++)
            for (int z = -1; z <= 1; z++)
                for (int y = 1; y <= 3; y++)
                    player.m_284548_().m_7731_(new BlockPos(x, y, z), Blocks.f_49990_.m_49966_(), 3);
    }

    private Transformation clientTransformation() {
        return clientOmnitrix().getCurrentTransformation();
    }

    @Test
    void ripjawsBitesThePlayerInFrontWithinFiveBlocks() {
        transformInto(Alien.RIPJAWS);
        ServerPlayer near = mc.join("Near", 0.5, 1, 3.5, false);
        ServerPlayer far = mc.join("Far", 1.5, 1, 8.5, false);
        look(0, 10);
        key(KeyMappings.ABILITY1);
        assertEquals(10, near.m_21223_());
        // EntityEffect.CACHE is keyed by entity object, so the lookup uses the entity that the
        // client level mc.f_91073_ holds for Near's id, not the ServerPlayer near.
        assertEquals("callaria_ben10:blood", EntityEffect.CACHE.get(mc.f_91073_.m_6815_(near.m_19879_())).get(0).fx.location().toString());
        assertNotEquals(AnimationController.State.STOPPED, clientTransformation().getAnimatableInstanceCache().getManagerForId(player.m_19879_()).getAnimationControllers().get("mouth").getAnimationState());
        // This puts the client player at x 1.5, in line with Far, and 8.5 - 2.5 = 6 blocks from it
        // on z, just past five, so the second bite must leave Far at 20.
        mc.f_91074_.m_6034_(1.5, 1, 2.5);
        tick(1);
        key(KeyMappings.ABILITY1);
        assertEquals(20, far.m_21223_());
    }

    @Test
    void ripjawsBreathesOnlyInWaterAndDashesThere() {
        transformInto(Alien.RIPJAWS);
        assertEquals(6, player.m_21133_(ForgeMod.SWIM_SPEED.get()), 1.0E-6);
        int air = player.m_20146_();
        tick(20);
        assertEquals(air - 20, player.m_20146_());
        water();
        tick(10);
        // Going from air - 20 to air + 20 in 10 ticks is a rise of 40, or 4 a tick, once the
        // blocks are placed.
        assertEquals(air + 20, player.m_20146_());
        key(KeyMappings.ABILITY2);
        assertTrue(mc.f_91074_.m_20184_().m_82553_() > 4);
        assertEquals(Pose.SPIN_ATTACK, player.m_20089_());
    }

    @Test
    void upgradeMergesIntoAPlayerAndLeavesWhenSneakingOrUntransforming() {
        transformInto(Alien.UPGRADE);
        ServerPlayer host = mc.join("Host", 1.5, 1, 0.5, false);
        tick(1);
        mc.interact(host);
        tick(1);
        assertSame(host, player.m_20202_());
        assertEquals(0.1F, player.m_20206_());
        // Host's m_21233_ reads 40 while merged and 20 after each way of leaving, both sneaking
        // and USE_OMNITRIX.
        assertEquals(40, host.m_21233_());
        Map<String, Integer> frame = mc.renderFrame();
        // While merged, the frame has upgrade_armor vertices and none with the upgrade_os texture.
        assertTrue(vertices(frame, "entity_translucent[callaria_ben10:textures/entities/upgrade_armor.png]") > 0);
        assertEquals(0, vertices(frame, "entity_cutout_no_cull[callaria_ben10:textures/aliens/upgrade_os.png]"));
        mc.heldKeys.add("sneak");
        tick(3);
        assertNull(player.m_20202_());
        assertEquals(20, host.m_21233_());
        // Sneak is released and a tick passes before interacting again, so the second merge starts
        // without sneak held.
        mc.heldKeys.clear();
        tick(1);
        mc.interact(host);
        tick(1);
        assertEquals(40, host.m_21233_());
        key(KeyMappings.USE_OMNITRIX);
        tick(1);
        assertNull(player.m_20202_());
        assertEquals(20, host.m_21233_());
    }

    @Test
    void upgradeLaserHurtsWhatItLooksAtEveryTenTicksWhileHeld() {
        transformInto(Alien.UPGRADE);
        ServerPlayer target = mc.join("Target", 0.5, 1, 4.5, false);
        look(0, 14);
        key(KeyMappings.ABILITY1);
        tick(10);
        assertEquals(10, target.m_21223_());
        assertTrue(vertices(mc.renderFrame(), "lightning") >= 48);
        mc.pressKey(KeyMappings.ABILITY1, InputConstants.RELEASE);
        // If the laser were still firing, these 20 ticks would cover two more 10-tick hits; Target
        // staying at 10 shows that it stopped.
        tick(20);
        assertEquals(10, target.m_21223_());
    }

    @Test
    void xlr8SpeedLevelStaysBetweenOneAndTwo() {
        transformInto(Alien.XLR8);
        mc.log.clear();
        key(KeyMappings.ABILITY1);
        assertTrue(mc.log.contains("chat to Player: New Level: 1.1"));
        assertEquals(0.1 + 3.3, player.m_21133_(Attributes.f_22279_), 1.0E-5);
        mc.heldKeys.add("sneak");
        tick(1);
        key(KeyMappings.ABILITY1);
        key(KeyMappings.ABILITY1);
        // With sneak held, two presses go from 1.1 to 1.0 and then stay at 1.0 instead of reaching
        // 0.9, so 1.0 is the lower bound.
        assertTrue(mc.log.get(mc.log.size() - 1).endsWith("New Level: 1.0"));
        mc.heldKeys.clear();
        tick(1);
        for (int i = 0; i < 12; i++)
            key(KeyMappings.ABILITY1);
        // Twelve presses of 0.1 from 1.0 would reach 2.2, yet the last message reads 2.0, so the
        // level stops at 2.0.
        assertTrue(mc.log.get(mc.log.size() - 1).endsWith("New Level: 2.0"));
    }

    @Test
    void xlr8TogglesSlowMotionAndItsMaskDrawnOverTheScreen() {
        transformInto(Alien.XLR8);
        tick(10);
        key(KeyMappings.ABILITY2);
        assertEquals(2, transformationTag().m_128457_("slowmo"));
        assertEquals(2, clientTransformation().getSlowmo());
        key(KeyMappings.ABILITY2);
        assertEquals(20, transformationTag().m_128457_("slowmo"));
        assertEquals(1, ((XLR8.XLR8Transformation) clientTransformation()).getMaskProgress());
        Map<String, Integer> frame = mc.renderFrame();
        assertEquals(4, vertices(frame, "gui[callaria_ben10:textures/screen/player/xlr8_overlay.png]"));
        assertTrue(vertices(frame, "lightning") > 0);
        key(KeyMappings.ABILITY3);
        tick(10);
        assertEquals(0, ((XLR8.XLR8Transformation) clientTransformation()).getMaskProgress(), 1.0E-6);
    }
}
