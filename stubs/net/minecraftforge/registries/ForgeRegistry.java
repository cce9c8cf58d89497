// Stand-in for ForgeRegistry (Forge 47): the registry implementation, names and values both ways, in registration order.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byName = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    ForgeRegistry(ResourceLocation name) {
        this.name = name;
        this.key = ResourceKey.m_135788_(name);
    }

    @Override
    public ResourceLocation getRegistryName() { return name; }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() { return key; }

    @Override
    public synchronized void register(ResourceLocation key, V value) {
        Objects.requireNonNull(key, "registry name");
        Objects.requireNonNull(value, "value for " + key);
        if (byName.containsKey(key)) {
            throw new IllegalArgumentException("Duplicate registration " + key + " in " + name);
        }
        if (byValue.containsKey(value)) {
            throw new IllegalArgumentException("Value of " + key + " already registered as " + byValue.get(value) + " in " + name);
        }
        byName.put(key, value);
        byValue.put(value, key);
    }

    @Override
    public boolean containsKey(ResourceLocation key) { return byName.containsKey(key); }

    /**
     * An unknown key gives null even for the item and block registries; Forge returns their
     * default entry instead.
     */
    @Override
    public V getValue(ResourceLocation key) { return byName.get(key); }

    @Override
    public ResourceLocation getKey(V value) { return byValue.get(value); }

    @Override
    public Set<ResourceLocation> getKeys() { return Collections.unmodifiableSet(byName.keySet()); }

    @Override
    public Collection<V> getValues() { return Collections.unmodifiableCollection(byName.values()); }

    @Override
    public String toString() { return "Registry[" + name + ", " + byName.size() + " entries]"; }
}
