// Stand-in for an effect bound to an entity (LowDragMC Photon): starting it makes its emitters and keeps it in CACHE per entity.
package com.lowdragmc.photon.client.fx;

import com.lowdragmc.photon.client.emitter.IParticleEmitter;
import com.lowdragmc.photon.client.emitter.ParticleEmitter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class EntityEffect {
    public static final Map<Entity, List<EntityEffect>> CACHE = new HashMap<>();

    public final FX fx;
    private final Level level;
    private final Entity entity;
    private final List<IParticleEmitter> emitters = new ArrayList<>();

    public EntityEffect(FX fx, Level level, Entity entity) {
        this.fx = fx;
        this.level = level;
        this.entity = entity;
    }

    public void start() {
        if (fx == null) {
            return;
        }
        for (String name : fx.emitters()) {
            // The emitters are only named objects here and nothing enters the level, unlike
            // Photon, which spawns each emitter's particles into the world.
            emitters.add(new ParticleEmitter(name));
        }
        CACHE.computeIfAbsent(entity, e -> new ArrayList<>()).add(this);
    }

    public List<IParticleEmitter> getEmitters() {
        return emitters;
    }
}
