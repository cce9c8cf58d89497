// Stand-in for Minecraft 1.20.1 GuiGraphics: GUI drawing; a blit is one textured quad in the frame's buffers.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private final MultiBufferSource bufferSource;

    public GuiGraphics(MultiBufferSource bufferSource) {
        this.bufferSource = bufferSource;
    }

    /**
     * Quad corners go into the buffers untransformed, while the game applies the current GUI pose
     * matrix.
     */
    public void m_280398_(ResourceLocation atlasLocation, int x, int y, int blitOffset, float uOffset, float vOffset, int uWidth, int vHeight, int textureWidth, int textureHeight) {
        var consumer = bufferSource.m_6299_(new RenderType("gui", atlasLocation));
        float u0 = uOffset / textureWidth, v0 = vOffset / textureHeight, u1 = (uOffset + uWidth) / textureWidth, v1 = (vOffset + vHeight) / textureHeight;
        consumer.m_5483_(x, y, blitOffset).m_7421_(u0, v0).m_5752_();
        consumer.m_5483_(x, y + vHeight, blitOffset).m_7421_(u0, v1).m_5752_();
        consumer.m_5483_(x + uWidth, y + vHeight, blitOffset).m_7421_(u1, v1).m_5752_();
        consumer.m_5483_(x + uWidth, y, blitOffset).m_7421_(u1, v0).m_5752_();
    }
}
