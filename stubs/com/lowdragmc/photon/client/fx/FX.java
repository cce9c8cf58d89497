// Stand-in for a loaded Photon effect (LowDragMC Photon): its location and the emitter names its .fx file lists.
package com.lowdragmc.photon.client.fx;

import java.util.List;
import net.minecraft.resources.ResourceLocation;

public record FX(ResourceLocation location, List<String> emitters) {
}
