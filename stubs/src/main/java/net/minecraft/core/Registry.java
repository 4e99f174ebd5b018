// Stand-in for Minecraft's Registry: values by identifier.
package net.minecraft.core;

import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

import org.jspecify.annotations.Nullable;

public interface Registry<T> {
    ResourceKey<? extends Registry<T>> key();

    @Nullable T getValue(Identifier id);

    @Nullable Identifier getKey(T value);

    Set<Identifier> keySet();
}
