/*
 * Draws a mask over the HUD while the f_91074_ entity of the client has, in its wrist clothes
 * slot, an Omnitrix whose current transformation is an XLR8 transformation. The mask slides down
 * from above the screen as that transformation's mask progress grows.
 */
package callaria.ben10.client.screen;

import callaria.ben10.common.aliens.XLR8;
import callaria.ben10.common.capabilities.OmnitrixProvider;

import grillo78.clothes_mod.common.capabilities.ClothesProvider;
import grillo78.clothes_mod.common.items.ClothesSlot;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class XLR8Overlay implements IGuiOverlay {
    private static final ResourceLocation MASK_TEXTURE = new ResourceLocation("callaria_ben10", "textures/screen/player/xlr8_overlay.png");

    @Override
    public void render(ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        Minecraft.m_91087_().f_91074_.getCapability(ClothesProvider.CLOTHES_INVENTORY).ifPresent(clothes -> {
            clothes.getInventory().getStackInSlot(ClothesSlot.WRIST.getID()).getCapability(OmnitrixProvider.OMNITRIX).ifPresent(omnitrixCapability -> {
                if (omnitrixCapability.getCurrentTransformation() != null) {
                    if (omnitrixCapability.getCurrentTransformation() instanceof XLR8.XLR8Transformation transformation) {
                        Minecraft minecraft = Minecraft.m_91087_();
                        int width = minecraft.m_91268_().m_85445_();
                        int height = minecraft.m_91268_().m_85446_();
                        // The mask is drawn at window size and shifted up by height × (1 −
                        // progress): with height 480 and progress 0.25, y = -360, so only its
                        // bottom 120 pixels show; at progress 1 it covers the whole window.
                        guiGraphics.m_280398_(MASK_TEXTURE, 0, (int) (-height * (1.0f - transformation.getMaskProgress())), 0, 0, 0, width, height, width, height);
                    }
                }
            });
        });
    }
}
