// Stand-in for RegistryBuilder (Forge 47): describes a custom registry; create() adds it to the registry of registries.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public class RegistryBuilder<T> {
    private ResourceLocation registryName;

    public RegistryBuilder<T> setName(ResourceLocation name) {
        this.registryName = name;
        return this;
    }

    public ResourceLocation getName() { return registryName; }

    IForgeRegistry<T> create() {
        if (registryName == null) {
            throw new IllegalStateException("Cannot create a registry without a name");
        }
        return ForgeRegistries.add(new ForgeRegistry<>(registryName));
    }
}
