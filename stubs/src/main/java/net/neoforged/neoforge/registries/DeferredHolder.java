// Stand-in for NeoForge's DeferredHolder: bound to its value when its registry event runs; reading
// it before then fails, as in the game.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

import org.jspecify.annotations.Nullable;

@SuppressWarnings("unchecked")
public class DeferredHolder<R, T extends R> implements Supplier<T> {
    protected final ResourceKey<R> key;
    private @Nullable R value;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    @Override
    public T get() {
        return value();
    }

    public T value() {
        if (value == null) {
            throw new NullPointerException("Trying to access unbound value: " + key.identifier());
        }
        return (T) value;
    }

    public Optional<T> asOptional() {
        return Optional.ofNullable((T) value);
    }

    public Identifier getId() {
        return key.identifier();
    }

    R bind(R value) {
        return this.value = value;
    }
}
