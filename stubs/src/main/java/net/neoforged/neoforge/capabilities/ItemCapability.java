// Stand-in for NeoForge's ItemCapability: what items offer, each through the provider registered
// for it.
package net.neoforged.neoforge.capabilities;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

public final class ItemCapability<T, C> {
    private final Identifier name;
    final Map<Item, ICapabilityProvider<ItemStack, C, T>> providers = new IdentityHashMap<>();

    private ItemCapability(Identifier name) {
        this.name = name;
    }

    public static <T, C> ItemCapability<T, C> create(Identifier name, Class<T> typeClass, Class<C> contextClass) {
        // Each call makes a new capability, while NeoForge's create returns the same capability
        // for the same name.
        return new ItemCapability<>(name);
    }

    public Identifier name() {
        return name;
    }

    public @Nullable T getCapability(ItemStack stack, C context) {
        ICapabilityProvider<ItemStack, C, T> provider = providers.get(stack.getItem());
        return provider == null ? null : provider.getCapability(stack, context);
    }
}
