// Stand-in for Minecraft's MappedRegistry: values kept in the order they are registered.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

import org.jspecify.annotations.Nullable;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, T> values = new LinkedHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    /**
     * A repeated id silently replaces the old value here, while the game's registry throws on a
     * duplicate key.
     */
    public void register(Identifier id, T value) {
        values.put(id, value);
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    @Override
    public @Nullable T getValue(Identifier id) {
        return values.get(id);
    }

    @Override
    public @Nullable Identifier getKey(T value) {
        return values.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    @Override
    public Set<Identifier> keySet() {
        return values.keySet();
    }
}
