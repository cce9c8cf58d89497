// Stand-in for the clothes mod entry point (grillo78 clothes mod): attaches the clothes capability to players and the layer to player skins.
package grillo78.clothes_mod;

import grillo78.clothes_mod.client.ClothesLayer;
import grillo78.clothes_mod.common.capabilities.ClothesProvider;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("clothes_mod")
public class ClothesMod {
    private static final ResourceLocation CLOTHES = new ResourceLocation("clothes_mod", "clothes");

    public ClothesMod() {
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, AttachCapabilitiesEvent.class, ClothesMod::attach);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(EventPriority.NORMAL, false, EntityRenderersEvent.AddLayers.class, ClothesMod::addLayers);
    }

    @SuppressWarnings("rawtypes")
    private static void attach(AttachCapabilitiesEvent event) {
        if (event.getObject() instanceof Player player) {
            event.addCapability(CLOTHES, new ClothesProvider(player));
        }
    }

    private static void addLayers(EntityRenderersEvent.AddLayers event) {
        for (String skin : event.getSkins()) {
            LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> renderer = event.getSkin(skin);
            if (renderer != null) {
                renderer.m_115326_(new ClothesLayer(renderer));
            }
        }
    }
}
