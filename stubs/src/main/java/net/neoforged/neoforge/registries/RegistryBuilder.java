// Stand-in for NeoForge's RegistryBuilder: it keeps the default settings.
package net.neoforged.neoforge.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public class RegistryBuilder<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;

    public RegistryBuilder(ResourceKey<? extends Registry<T>> registryKey) {
        this.registryKey = registryKey;
    }

    /**
     * Lacks NeoForge's sync, default-key and maxId settings.
     */
    public Registry<T> create() {
        return new MappedRegistry<>(registryKey);
    }
}
