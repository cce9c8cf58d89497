// Stand-in for Minecraft 1.20.1 LightTexture: the lightmap; only its night-vision strength is kept here.
package net.minecraft.client.renderer;

public class LightTexture {
    public float nightVision;

    /**
     * Does nothing; Minecraft rebuilds the lightmap here.
     */
    public void m_109881_(float partialTicks) {
    }
}
