/*
 * Gameplay tests for three aliens: Heatblast's fire handling, fireball, rock flight, tornado and
 * absorb; Greymatter's size and wall climbing; and Stinkfly's goop, carrying and fall handling.
 * The alien render layers are tested too. Each test transforms through GameTest's key, scroll and
 * slam path. It then uses the mapped ability keys and held movement keys. Results are checked on
 * the server player, the client player, the transformation's saved NBT, rendered vertices or the
 * log.
 */
package callaria.ben10;

import callaria.ben10.client.KeyMappings;
import callaria.ben10.common.aliens.Alien;
import callaria.ben10.common.blocks.GoopBlock;
import callaria.ben10.common.blocks.ModBlocks;

import com.lowdragmc.photon.client.fx.EntityEffect;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class HeatblastGreymatterStinkflyTest extends GameTest {
    private void setBlock(int x, int y, int z, BlockState state) {
        // Places a block in the server level so a test can set up the blocks around a player near
        // the origin.
        player.m_284548_().m_7731_(new BlockPos(x, y, z), state, 3);
    }

    private void wall() {
        // Builds a column four blocks high at x 0, z 2 (y 1 to 4), just south of a player standing
        // at z 0.5, for the climbing tests.
        for (int y = 1; y < 5; y++)
            setBlock(0, y, 2, Blocks.f_50069_.m_49966_());
    }

    @Test
    void alienLayersDrawTheAlienAndItsGlowThenFlashNearTimeout() {
        transformInto(Alien.HEATBLAST);
        Map<String, Integer> frame = mc.renderFrame();
        assertTrue(vertices(frame, "entity_cutout_no_cull[callaria_ben10:textures/aliens/heatblast_os.png]") > 0);
        assertTrue(vertices(frame, "eyes[callaria_ben10:textures/aliens/heatblast_os_glowmask.png]") > 0);
        // A transformationTicks of 5959 puts the transformation near its end, so one tick later
        // the alien layer must switch to the _timeout texture.
        edit(tag -> tag.m_128405_("transformationTicks", 5959));
        tick(1);
        assertTrue(vertices(mc.renderFrame(), "entity_cutout_no_cull[callaria_ben10:textures/aliens/heatblast_os_timeout.png]") > 0);
    }

    @Test
    void heatblastIgnoresFireShootsFireballsAndFliesOnARock() {
        transformInto(Alien.HEATBLAST);
        assertEquals(40, player.m_21233_());
        setBlock(0, 1, 0, Blocks.f_50083_.m_49966_());
        tick(30);
        assertEquals(40, player.m_21223_());
        // Aiming 30 degrees down sends the fireball into nearby ground, so an explosion is logged
        // within 30 ticks.
        look(0, 30);
        key(KeyMappings.ABILITY1);
        tick(30);
        assertTrue(mc.log.stream().anyMatch(line -> line.startsWith("explosion at")));
        // FLY with jump held must set rockFlying within 3 ticks; the rock then shows up as 24
        // block-atlas vertices, and flame particles appear.
        key(KeyMappings.FLY);
        mc.heldKeys.add("jump");
        tick(3);
        assertTrue(transformationTag().m_128471_("rockFlying"));
        assertFalse(mc.f_91074_.m_20096_());
        assertEquals(24, vertices(mc.renderFrame(), "entity_cutout[minecraft:textures/atlas/blocks.png]"));
        assertTrue(mc.f_91073_.particles.get("minecraft:flame") > 0);
    }

    @Test
    void tornadoHurtsAndPushesNeighboursAndFreezesMovement() {
        transformInto(Alien.HEATBLAST);
        // The neighbour joins one block east. Within three ticks of the tornado it must be hurt
        // and pushed from where it joined, while the caster must not move despite holding forward.
        // The client player's photon effect must be fire_tornado.
        ServerPlayer bob = mc.join("Bob", 1.5, 1, 0.5, false);
        key(KeyMappings.ABILITY2);
        mc.heldKeys.add("forward");
        tick(3);
        assertTrue(bob.m_21223_() < 20);
        assertNotEquals(1.5, bob.m_20185_());
        assertEquals(0.5, mc.f_91074_.m_20189_(), 1.0E-6);
        assertEquals("callaria_ben10:fire_tornado", EntityEffect.CACHE.get(mc.f_91074_).get(0).fx.location().toString());
    }

    @Test
    void absorbPutsOutFireAndWaterEndsEveryPower() {
        transformInto(Alien.HEATBLAST);
        setBlock(3, 1, 3, Blocks.f_50083_.m_49966_());
        // Absorb and tornado are both started; 700 ticks give absorb time to remove the block
        // placed at 3, 1, 3. The block then placed at the player's feet must clear both
        // usingAbsorb and usingTornado within two ticks.
        key(KeyMappings.ABILITY3);
        key(KeyMappings.ABILITY2);
        tick(700);
        assertTrue(player.m_9236_().m_8055_(new BlockPos(3, 1, 3)).m_60795_());
        setBlock(0, 1, 0, Blocks.f_49990_.m_49966_());
        tick(2);
        assertFalse(transformationTag().m_128471_("usingAbsorb"));
        assertFalse(transformationTag().m_128471_("usingTornado"));
    }

    @Test
    void greymatterIsTinyAndClimbsTheWallItRunsInto() {
        transformInto(Alien.GREYMATTER);
        assertEquals(0.3F, player.m_20206_());
        assertEquals(0.25F, player.m_20192_());
        assertEquals(6, player.m_21233_());
        // Forward plus a short jump takes Greymatter into the wall, and 15 more ticks must attach
        // it to its south face. Five ticks later it must have climbed more than 0.3. Jumping then
        // lets go, and the next 10 ticks must add exactly 10 to transformationTicks, so letting go
        // neither resets nor skips the timer. Sneaking for 30 ticks must then give the crouching
        // pose.
        wall();
        mc.heldKeys.add("forward");
        mc.heldKeys.add("jump");
        tick(3);
        mc.heldKeys.remove("jump");
        tick(15);
        assertEquals("south", transformationTag().m_128461_("attachDirection"));
        double y = mc.f_91074_.m_20186_();
        tick(5);
        assertTrue(mc.f_91074_.m_20186_() > y + 0.3);
        int ticks = omnitrix(player).getTransformationTicks();
        mc.heldKeys.add("jump");
        tick(1);
        assertFalse(transformationTag().m_128441_("attachDirection"));
        tick(9);
        assertEquals(ticks + 10, omnitrix(player).getTransformationTicks());
        mc.heldKeys.clear();
        mc.heldKeys.add("sneak");
        tick(30);
        assertEquals(Pose.CROUCHING, player.m_20089_());
    }

    @Test
    void greymatterLetsGoOnTheGroundAndWhenTheTransformationEnds() {
        transformInto(Alien.GREYMATTER);
        // An attachDirection of north with no wall to hold must be cleared within one tick. The
        // client player is then placed against the wall at z 1.9, and south must hold.
        // Untransforming with the use key, then sneaking, must give the crouching pose on both the
        // server and client players, so no attachment outlives the transformation.
        edit(tag -> tag.m_128469_("currentTransformation").m_128359_("attachDirection", "north"));
        tick(1);
        assertFalse(transformationTag().m_128441_("attachDirection"));
        wall();
        mc.f_91074_.m_6034_(0.5, 3, 1.9);
        edit(tag -> tag.m_128469_("currentTransformation").m_128359_("attachDirection", "south"));
        tick(2);
        assertEquals("south", transformationTag().m_128461_("attachDirection"));
        key(KeyMappings.USE_OMNITRIX);
        mc.heldKeys.add("sneak");
        tick(30);
        assertEquals(Pose.CROUCHING, player.m_20089_());
        assertEquals(Pose.CROUCHING, mc.f_91074_.m_20089_());
    }

    @Test
    void stinkflyGoopsTheFaceItHitsAndCarriesAPlayerUntilDropped() {
        transformInto(Alien.STINKFLY);
        assertEquals(2.7F, player.m_20206_());
        // Aiming 60 degrees down must put goop in the block just south of the feet, facing UP,
        // which is a pad on that block's floor according to the shape test.
        look(0, 60);
        key(KeyMappings.ABILITY1);
        tick(5);
        BlockState goop = player.m_9236_().m_8055_(new BlockPos(0, 1, 1));
        assertEquals(ModBlocks.GOOP_BLOCK.get(), goop.m_60734_());
        assertEquals(Direction.UP, goop.m_61143_(GoopBlock.FACING));
        ServerPlayer bob = mc.join("Bob", 2.5, 1, 0.5, false);
        tick(1);
        // The second player joins two blocks east and is picked up by interacting with it. A call
        // to its m_8127_ must leave it riding, which matches CommonEvents.onMount refusing the
        // dismount; click(false) is what lets it go.
        mc.interact(bob);
        tick(1);
        assertSame(player, bob.m_20202_());
        bob.m_8127_();
        assertSame(player, bob.m_20202_());
        mc.click(false);
        assertNull(bob.m_20202_());
    }

    @Test
    void goopIsOnlyLeftOnAir() {
        transformInto(Alien.STINKFLY);
        // A block is placed where the shot lands at 0, 1, 2, and it must still be there
        // afterwards, because goop is only left in air.
        setBlock(0, 1, 2, Blocks.f_50083_.m_49966_());
        look(0, 40);
        key(KeyMappings.ABILITY1);
        tick(5);
        assertEquals(Blocks.f_50083_, player.m_9236_().m_8055_(new BlockPos(0, 1, 2)).m_60734_());
    }

    @Test
    void stinkflyTakesNoFallDamage() {
        transformInto(Alien.STINKFLY);
        // Starting 12 blocks up, 40 ticks are enough to land, and the value that started at 40
        // must not have dropped.
        mc.f_91074_.m_6034_(0.5, 12, 0.5);
        tick(40);
        assertTrue(mc.f_91074_.m_20096_());
        assertEquals(40, player.m_21223_());
    }
}
