/*
 * Covers the goop block's shape and decay, RenderUtil's vertex output, NBT round trips of the
 * Omnitrix and its alien set, and that each worn Omnitrix keeps its own dial. Each test starts
 * from GameTest's setup. It reads results from the server player, the client player, or the vertex
 * counts stored by render type name.
 */
package callaria.ben10;

import callaria.ben10.client.util.RenderUtil;
import callaria.ben10.common.aliens.Alien;
import callaria.ben10.common.aliens.AliensSet;
import callaria.ben10.common.blocks.GoopBlock;
import callaria.ben10.common.blocks.ModBlocks;
import callaria.ben10.common.capabilities.Omnitrix;
import callaria.ben10.common.capabilities.OmnitrixProvider;
import callaria.ben10.common.items.ModItems;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class BlocksRenderingAndNbtTest extends GameTest {
    @Test
    void goopShapeFollowsItsFacingAndRandomTicksDissolveIt() {
        GoopBlock goop = ModBlocks.GOOP_BLOCK.get();
        BlockPos pos = new BlockPos(0, 1, 3);
        // The pad is 0.0625 thick and sits on the face opposite the facing. UP lies on the floor
        // (y 0 to 0.0625), DOWN on the ceiling, NORTH against the south side (z 0.9375 to 1) and
        // EAST against the west side. On its other two axes it spans 0.1875 to 0.8125.
        assertEquals(new AABB(0.1875, 0, 0.1875, 0.8125, 0.0625, 0.8125), goopBounds(goop.m_49966_().m_61124_(GoopBlock.FACING, Direction.UP), pos));
        assertEquals(new AABB(0.1875, 0.9375, 0.1875, 0.8125, 1, 0.8125), goopBounds(goop.m_49966_().m_61124_(GoopBlock.FACING, Direction.DOWN), pos));
        assertEquals(new AABB(0.1875, 0.1875, 0.9375, 0.8125, 0.8125, 1), goopBounds(goop.m_49966_().m_61124_(GoopBlock.FACING, Direction.NORTH), pos));
        assertEquals(new AABB(0, 0.1875, 0.1875, 0.0625, 0.8125, 0.8125), goopBounds(goop.m_49966_().m_61124_(GoopBlock.FACING, Direction.EAST), pos));
        player.m_284548_().m_7731_(pos, goop.m_49966_(), 3);
        // Raising the random tick speed to 4096 makes a random tick reach the goop well within
        // 1000 ticks, so the dissolve is observed reliably.
        player.m_284548_().randomTickSpeed = 4096;
        tick(1000);
        assertTrue(player.m_9236_().m_8055_(pos).m_60795_());
    }

    private AABB goopBounds(BlockState state, BlockPos pos) {
        // Takes the bounds of the shape the block gives for this state at pos; the expected boxes
        // are in block-local units from 0 to 1, whatever the position.
        return state.m_60734_().m_5940_(state, player.m_9236_(), pos, CollisionContext.m_82749_()).m_83215_();
    }

    @Test
    void renderUtilDrawsBoxesRaysAndArms() {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        PoseStack poseStack = new PoseStack();
        RenderUtil.renderFilledBox(poseStack, buffers.m_6299_(RenderType.m_110502_()), new AABB(0, 0, 0, 1, 2, 1), 0, 1, 0, 1, 0);
        // A filled box gives 24 vertices, four for each of its six faces, counted under the
        // "lightning" name.
        assertEquals(24, buffers.vertices.get("lightning"));
        RenderUtil.renderDragonRays(10, 5, 0, 20, 1, 1, 1, 0, 0, 0, 255, 0, 0, buffers, poseStack);
        // 40 rays of three quads add 40 × 12 = 480 vertices, so the running total must be 504.
        assertEquals(24 + 40 * 12, buffers.vertices.get("lightning"), "40 rays, each three quads");
        activate();
        ItemStack omnitrix = new ItemStack(ModItems.PROTOTYPE.get());
        // Both arms are drawn with the activated Omnitrix; together they must give 48 vertices on
        // the wide skin, and some vertices must use the prototype's 0.png texture.
        RenderUtil.renderArm(poseStack, buffers, 0, HumanoidArm.RIGHT, 10, true, omnitrix, clientOmnitrix());
        RenderUtil.renderArm(poseStack, buffers, 0, HumanoidArm.LEFT, 10, true, omnitrix, clientOmnitrix());
        assertEquals(48, buffers.vertices.get("entity_cutout[minecraft:textures/entity/player/wide/steve.png]"));
        assertTrue(buffers.vertices.get("entity_cutout_no_cull[callaria_ben10:textures/item/omnitrix/prototype/0.png]") > 0);
        // haveSmallArms follows the client player's slim flag: false by default, true once it is
        // set.
        assertFalse(RenderUtil.haveSmallArms(mc.f_91074_));
        mc.f_91074_.slim = true;
        assertTrue(RenderUtil.haveSmallArms(mc.f_91074_));
    }

    @Test
    void omnitrixAndTransformationStateSurviveTheirNbt() {
        transformInto(Alien.XLR8);
        omnitrix(player).getCurrentTransformation().setSlowmo(2);
        // The server Omnitrix is saved after choosing XLR8 with slowmo 2 and loaded into a fresh
        // prototype's capability. Saving the loaded copy must give an equal tag, so no field is
        // lost or added.
        CompoundTag saved = omnitrix(player).serializeNBT();
        Omnitrix loaded = new ItemStack(ModItems.PROTOTYPE.get()).getCapability(OmnitrixProvider.OMNITRIX).orElse(null);
        loaded.deserializeNBT(saved);
        assertEquals(Alien.XLR8.get(), loaded.getCurrentAlien());
        assertEquals(2, loaded.getCurrentTransformation().getSlowmo());
        assertEquals(saved, loaded.serializeNBT());
    }

    @Test
    void aliensSetClampsABadIndex() {
        // copy() lets the test overwrite the index without touching the item's initial set. The
        // set clamps rather than wraps: index 42 lands on XLR8, the last alien, and -1 lands on
        // Heatblast, the first.
        AliensSet aliens = ModItems.PROTOTYPE.get().getInitialSet().copy();
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("index", 42);
        aliens.deserializeNBT(tag);
        assertEquals(Alien.XLR8.get(), aliens.getCurrentAlien());
        tag.m_128405_("index", -1);
        aliens.deserializeNBT(tag);
        assertEquals(Alien.HEATBLAST.get(), aliens.getCurrentAlien());
    }

    @Test
    void eachOmnitrixTurnsItsOwnDial() {
        ServerPlayer other = mc.join("Other", 2.5, 1, 0.5, false);
        // A second player wears a prototype too, but only the local player activates and scrolls.
        // Only their set moves from Heatblast to Greymatter, which would fail if the two worn
        // stacks shared one set.
        wear(other);
        activate();
        mc.scroll(1);
        assertEquals(Alien.GREYMATTER.get(), omnitrix(player).getAliensSet().getCurrentAlien());
        assertEquals(Alien.HEATBLAST.get(), omnitrix(other).getAliensSet().getCurrentAlien());
    }
}
