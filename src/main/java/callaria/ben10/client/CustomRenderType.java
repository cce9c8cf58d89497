package callaria.ben10.client;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds no state; each method only hands back a type built by RenderType.
 */
public class CustomRenderType {

    // Emissive glowmask layer: the game's "eyes" type (full bright, additive)
    public static RenderType customEyes(ResourceLocation texture) {
        return RenderType.m_110488_(texture);
    }

    // XLR8's speed trail: untextured, translucent position-colour quads
    public static RenderType getTrail() {
        return RenderType.m_110502_();
    }
}
