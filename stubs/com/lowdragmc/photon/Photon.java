// Stand-in for the Photon mod entry point (LowDragMC Photon): makes the mod id "photon" loaded; nothing to set up.
package com.lowdragmc.photon;

import net.minecraftforge.fml.common.Mod;

@Mod("photon")
public class Photon {
    public Photon() {
    }
}
