// Stand-in for a Photon particle emitter (LowDragMC Photon): can be removed and asked whether it was.
package com.lowdragmc.photon.client.emitter;

public interface IParticleEmitter {
    void remove(boolean force);

    boolean isRemoved();
}
