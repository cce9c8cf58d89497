/*
 * Tests the Omnitrix item on its own. It checks that startup registers everything the mod sets up
 * and that the worn stack saves, syncs and renders. It also checks how the use key, scroll wheel
 * and slam drive activation, dial turns, transformation, timeout and recharge. Most tests start
 * from wear or activate in GameTest and check the server Omnitrix, the client copy, logged sounds
 * or vertices per render type. States that would take long play to reach are set directly with
 * edit on the saved NBT.
 */
package callaria.ben10;

import callaria.ben10.client.KeyMappings;
import callaria.ben10.client.alien.AlienGlowingLayer;
import callaria.ben10.client.alien.AlienLayer;
import callaria.ben10.client.entity.FireballRenderer;
import callaria.ben10.client.entity.StickyBallRenderer;
import callaria.ben10.client.entity.UpgradeArmorLayer;
import callaria.ben10.client.screen.XLR8Overlay;
import callaria.ben10.common.aliens.Alien;
import callaria.ben10.common.blocks.ModBlocks;
import callaria.ben10.common.capabilities.Omnitrix;
import callaria.ben10.common.capabilities.OmnitrixProvider;
import callaria.ben10.common.entities.ModEntities;
import callaria.ben10.common.items.ModItems;
import callaria.ben10.common.network.PacketHandler;
import callaria.ben10.common.tabs.ModTabs;

import grillo78.clothes_mod.common.capabilities.ClothesInvWrapper;
import grillo78.clothes_mod.common.capabilities.ClothesProvider;
import grillo78.clothes_mod.common.items.ClothesSlot;

import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;
import software.bernie.geckolib.core.animation.AnimationController;

import static org.junit.jupiter.api.Assertions.*;

class OmnitrixTest extends GameTest {
    /**
     * Render type prefix for the prototype's textures; tests append a file name such as 0.png,
     * 4.png or timeout.png and the closing bracket.
     */
    private static final String PROTOTYPE_TEXTURE = "entity_cutout_no_cull[callaria_ben10:textures/item/omnitrix/prototype/";

    @Test
    void startRegistersTheModsParts() {
        // The counts are exact: 6 aliens, 6 mod sounds and 24 network messages, so adding an
        // alien, sound or packet means updating them here.
        assertEquals(6, Alien.ALIENS_REGISTRY.get().getValues().size());
        assertEquals(new ResourceLocation("callaria_ben10", "prototype"), ForgeRegistries.ITEMS.getKey(ModItems.PROTOTYPE.get()));
        assertEquals(new ResourceLocation("callaria_ben10", "goop_block"), ForgeRegistries.BLOCKS.getKey(ModBlocks.GOOP_BLOCK.get()));
        assertEquals(new ResourceLocation("callaria_ben10", "sticky_ball"), ForgeRegistries.ENTITY_TYPES.getKey(ModEntities.STICKY_BALL.get()));
        assertEquals(6, ForgeRegistries.SOUND_EVENTS.getKeys().stream().filter(key -> key.m_135827_().equals("callaria_ben10")).count());
        // The first entry in the BEN10 tab must be the prototype, which Ben10.addCreative adds.
        assertEquals(ModItems.PROTOTYPE.get(), ModTabs.BEN10.get().m_260957_().get(0).m_41720_());
        assertEquals(24, PacketHandler.INSTANCE.getMessageCount());
        assertTrue(mc.f_91066_.keyMappings.containsAll(List.of(KeyMappings.USE_OMNITRIX, KeyMappings.FLY, KeyMappings.ABILITY1, KeyMappings.ABILITY2, KeyMappings.ABILITY3)));
        assertInstanceOf(FireballRenderer.class, mc.m_91290_().renderers.get(ModEntities.FIREBALL.get()));
        assertInstanceOf(StickyBallRenderer.class, mc.m_91290_().renderers.get(ModEntities.STICKY_BALL.get()));
        // Every player renderer must carry the three layers that ClientModEvents.addLayers adds.
        for (var renderer : mc.m_91290_().playerRenderers.values()) {
            List<?> layers = ((LivingEntityRenderer<?, ?>) renderer).getLayers().stream().map(Object::getClass).toList();
            assertTrue(layers.containsAll(List.of(AlienLayer.class, AlienGlowingLayer.class, UpgradeArmorLayer.class)));
        }
        assertInstanceOf(XLR8Overlay.class, mc.overlays.get("callaria_ben10:xlr8_overlay"));
        assertTrue(mc.additionalModels.contains(new ResourceLocation("callaria_ben10", "entity/flying_rock_glowing")));
    }

    @Test
    void wornOmnitrixIsSavedSyncedTakenOnlyInCreativeAndDrawn() {
        wear(player);
        // One step moves the set from Heatblast to Greymatter. That must survive saving the stack
        // to NBT and loading it back, and must reach the client after syncToAll.
        omnitrix(player).getAliensSet().increaseAlienIndex();
        player.getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent(clothes -> {
            ItemStack worn = clothes.getInventory().getStackInSlot(ClothesSlot.WRIST.getID());
            ItemStack loaded = ItemStack.m_41712_(worn.m_41739_(new CompoundTag()));
            assertEquals(Alien.GREYMATTER.get(), loaded.getCapability(OmnitrixProvider.OMNITRIX).orElse(null).getAliensSet().getCurrentAlien());
            clothes.syncToAll(player.m_9236_());
            assertEquals(Alien.GREYMATTER.get(), clientOmnitrix().getAliensSet().getCurrentAlien());
            // A player who is not in creative gets an empty stack from take, and the Omnitrix must
            // still be drawn. After creative is set, take returns the worn stack itself.
            assertTrue(((ClothesInvWrapper) clothes).take(player, ClothesSlot.WRIST.getID()).m_41619_());
            assertTrue(vertices(mc.renderFrame(), PROTOTYPE_TEXTURE + "0.png]") > 0);
            player.creative = true;
            assertSame(worn, ((ClothesInvWrapper) clothes).take(player, ClothesSlot.WRIST.getID()));
        });
    }

    @Test
    void useKeyActivatesAndTheDialHoldsOnTheClient() {
        wear(player);
        // While a Screen is assigned, the use key must do nothing, because ClientEvents.onKey
        // requires f_91080_ to be null.
        mc.f_91080_ = new Screen() {};
        key(KeyMappings.USE_OMNITRIX);
        assertFalse(omnitrix(player).isActivated(), "typed into an open screen");
        mc.f_91080_ = null;
        key(KeyMappings.USE_OMNITRIX);
        assertTrue(omnitrix(player).isActivated());
        assertTrue(heard("activate_omnitrix"));
        tick(40);
        // After 40 ticks the client copy must rest at activationTicks 9 with the core animation
        // paused; a second press and 20 ticks must close it back to 0.
        assertEquals(9, clientOmnitrix().getActivationTicks());
        assertEquals(AnimationController.State.PAUSED, clientOmnitrix().getCoreController().getAnimationState());
        key(KeyMappings.USE_OMNITRIX);
        tick(20);
        assertFalse(clientOmnitrix().isActivated());
        assertEquals(0, clientOmnitrix().getActivationTicks());
    }

    @Test
    void wheelTurnsTheDialBothWaysAndWaitsForItsAnimation() {
        activate();
        // scroll(-1) from Heatblast wraps round to XLR8. An immediate scroll(1) must be refused
        // while the dial turns, and after 10 ticks it must go through back to Heatblast.
        assertTrue(mc.scroll(-1));
        assertEquals(Alien.XLR8.get(), omnitrix(player).getAliensSet().getCurrentAlien());
        assertFalse(mc.scroll(1), "the dial is still turning");
        tick(10);
        assertTrue(mc.scroll(1));
        assertEquals(Alien.HEATBLAST.get(), omnitrix(player).getAliensSet().getCurrentAlien());
        assertTrue(heard("rotate_dial_os"));
    }

    @Test
    void dialDoesNotMoveDuringTimeout() {
        activate();
        // With timeout set in the saved state, a scroll must leave the dial on Heatblast.
        edit(tag -> tag.m_128379_("timeout", true));
        mc.scroll(1);
        assertEquals(Alien.HEATBLAST.get(), omnitrix(player).getAliensSet().getCurrentAlien());
    }

    @Test
    void slamTransformsIntoTheSelectedAlien() {
        activate();
        mc.scroll(1);
        tick(10);
        // The log is cleared after the dial settles, so heard("transform") can only match a sound
        // from the slam; the server and the client must both report Greymatter.
        mc.log.clear();
        assertTrue(mc.click(true));
        tick(10);
        assertEquals(Alien.GREYMATTER.get(), omnitrix(player).getCurrentAlien());
        assertEquals(6, player.m_21233_());
        assertTrue(heard("transform"));
        assertEquals(Alien.GREYMATTER.get(), clientOmnitrix().getCurrentAlien());
    }

    @Test
    void slamDuringTimeoutDoesNotTransform() {
        activate();
        edit(tag -> tag.m_128379_("timeout", true));
        mc.click(true);
        tick(10);
        // A slam during timeout must not transform, and isSlamming must be false afterwards, so no
        // slam is left waiting for the timeout to end.
        assertNull(omnitrix(player).getCurrentTransformation());
        assertFalse(omnitrix(player).isSlamming());
    }

    @Test
    void transformationTimesOutThenRecharges() {
        transformInto(Alien.HEATBLAST);
        assertEquals(40, player.m_21233_());
        // A transformationTicks of 5930 puts the end close: within 11 ticks os_timeout must play.
        // Within 60 more the transformation is gone, the value of 40 is back to 20 and timeout is
        // on. A timeoutTicks of 5990 likewise brings os_recharged within 10 ticks and clears
        // timeout.
        edit(tag -> tag.m_128405_("transformationTicks", 5930));
        mc.log.clear();
        tick(11);
        assertTrue(heard("os_timeout"));
        tick(60);
        assertNull(omnitrix(player).getCurrentTransformation());
        assertEquals(20, player.m_21233_());
        assertTrue(omnitrix(player).isTimeout());
        edit(tag -> tag.m_128405_("timeoutTicks", 5990));
        tick(10);
        assertTrue(heard("os_recharged"));
        assertFalse(omnitrix(player).isTimeout());
    }

    @Test
    void useKeyWhileTransformedUntransforms() {
        transformInto(Alien.STINKFLY);
        mc.log.clear();
        // Untransforming with the key must enter timeout straight away, and attribute f_22281_
        // must be back at 1 after Stinkfly.
        key(KeyMappings.USE_OMNITRIX);
        assertNull(omnitrix(player).getCurrentTransformation());
        assertTrue(heard("untransform"));
        assertEquals(1, player.m_21133_(Attributes.f_22281_));
        assertTrue(omnitrix(player).isTimeout());
    }

    @Test
    void itemShowsTheSilhouetteAtFullActivationAndTheTimeoutTexture() {
        activate();
        Map<String, Integer> frame = mc.renderFrame();
        // At full activation the heatblast_os silhouette is a single quad of 4 vertices, drawn
        // with the 4.png face and its glowmask. Setting timeout on the client copy alone removes
        // the silhouette and switches to timeout.png, so drawing follows the client's state.
        assertEquals(4, vertices(frame, "entity_cutout[callaria_ben10:textures/item/omnitrix/silhouettes/heatblast_os.png]"));
        assertTrue(vertices(frame, PROTOTYPE_TEXTURE + "4.png]") > 0);
        assertTrue(vertices(frame, "eyes[callaria_ben10:textures/item/omnitrix/prototype/4_glowmask.png]") > 0);
        CompoundTag tag = clientOmnitrix().serializeNBT();
        tag.m_128379_("timeout", true);
        clientOmnitrix().deserializeNBT(tag);
        frame = mc.renderFrame();
        assertEquals(0, vertices(frame, "entity_cutout[callaria_ben10:textures/item/omnitrix/silhouettes/heatblast_os.png]"));
        assertTrue(vertices(frame, PROTOTYPE_TEXTURE + "timeout.png]") > 0);
    }
}
