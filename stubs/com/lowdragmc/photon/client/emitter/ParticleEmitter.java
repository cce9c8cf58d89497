// Stand-in for a Photon emitter (LowDragMC Photon): a named emitter that spawns nothing and remembers its removal.
package com.lowdragmc.photon.client.emitter;

public class ParticleEmitter implements IParticleEmitter {
    private final String name;
    private boolean removed;

    public ParticleEmitter(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public void remove(boolean force) {
        removed = true;
    }

    @Override
    public boolean isRemoved() {
        return removed;
    }

    @Override
    public String toString() {
        return name + (removed ? "[removed]" : "");
    }
}
