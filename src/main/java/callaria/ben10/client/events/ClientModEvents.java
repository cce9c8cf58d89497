/*
 * Hooks the mod into client loading on the mod bus: key mappings, entity renderers, extra player
 * render layers, a HUD overlay, and models to bake that no block or item asks for. Ben10 registers
 * this class only on the client. Each event is handled once, when the game raises it during
 * loading.
 */
package callaria.ben10.client.events;

import callaria.ben10.Ben10;
import callaria.ben10.client.KeyMappings;
import callaria.ben10.client.alien.AlienGlowingLayer;
import callaria.ben10.client.alien.AlienLayer;
import callaria.ben10.client.entity.FireballRenderer;
import callaria.ben10.client.entity.StickyBallRenderer;
import callaria.ben10.client.entity.UpgradeArmorLayer;
import callaria.ben10.client.screen.XLR8Overlay;
import callaria.ben10.common.entities.ModEntities;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ClientModEvents {

    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        // All five mappings have to be registered here before they can be bound and pressed;
        // ClientEvents matches USE_OMNITRIX, and the tests press FLY and ABILITY1 to ABILITY3 to
        // trigger alien powers.
        event.register(KeyMappings.USE_OMNITRIX);
        event.register(KeyMappings.FLY);
        event.register(KeyMappings.ABILITY1);
        event.register(KeyMappings.ABILITY2);
        event.register(KeyMappings.ABILITY3);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each entity type is looked up with get() because its registry entry exists by the time
        // renderers are registered.
        event.registerEntityRenderer(ModEntities.FIREBALL.get(), FireballRenderer::new);
        event.registerEntityRenderer(ModEntities.STICKY_BALL.get(), StickyBallRenderer::new);
    }

    @SubscribeEvent
    public static void addLayers(EntityRenderersEvent.AddLayers event) {
        // Each player skin type has its own renderer, so the layers are added to every one;
        // skipping one would leave players with that skin without these layers. Layers are added
        // in this order: alien, glow, then armour.
        for (String skin : event.getSkins()) {
            PlayerRenderer renderer = event.getSkin(skin);
            renderer.m_115326_(new AlienLayer<>(renderer));
            renderer.m_115326_(new AlienGlowingLayer<>(renderer));
            renderer.m_115326_(new UpgradeArmorLayer<>(renderer));
        }
    }

    @SubscribeEvent
    public static void registerOverlays(RegisterGuiOverlaysEvent event) {
        // The overlay is drawn above all other HUD elements, and its id becomes
        // callaria_ben10:xlr8_overlay, as the tests look it up.
        event.registerAboveAll("xlr8_overlay", new XLR8Overlay());
    }

    @SubscribeEvent
    public static void registerModels(ModelEvent.RegisterAdditional event) {
        // These two models belong to no block or item, so they are only loaded because they are
        // requested here.
        event.register(new ResourceLocation(Ben10.MODID, "entity/flying_rock"));
        event.register(new ResourceLocation(Ben10.MODID, "entity/flying_rock_glowing"));
    }
}
