// Stand-in for RegistryObject (Forge 47): a reference to a registry entry, present once the entry is registered.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final ResourceLocation registryName;
    private T value;

    private RegistryObject(ResourceLocation name, ResourceLocation registryName) {
        this.name = name;
        this.registryName = registryName;
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, IForgeRegistry<T> registry) {
        return new RegistryObject<>(name, registry.getRegistryName());
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, ResourceLocation registryName, String modid) {
        return new RegistryObject<>(name, registryName);
    }

    @SuppressWarnings("unchecked")
    private synchronized T resolve() {
        if (value == null) {
            IForgeRegistry<?> registry = ForgeRegistries.byName(registryName);
            value = registry == null ? null : (T) registry.getValue(name);
        }
        return value;
    }

    @Override
    public T get() {
        T ret = resolve();
        // On a missing entry this stub throws IllegalStateException, unlike Forge, whose get()
        // throws NullPointerException with this same message.
        if (ret == null) {
            throw new IllegalStateException("Registry Object not present: " + name);
        }
        return ret;
    }

    public ResourceLocation getId() { return name; }
    public ResourceKey<T> getKey() { return ResourceKey.m_135785_(ResourceKey.<T>m_135788_(registryName), name); }
    public boolean isPresent() { return resolve() != null; }

    @Override
    public String toString() { return "RegistryObject[" + registryName + " / " + name + "]"; }
}
