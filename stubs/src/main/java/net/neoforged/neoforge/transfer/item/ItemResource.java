// Stand-in for NeoForge's ItemResource: an item with its data components, without a count.
package net.neoforged.neoforge.transfer.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemLike;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.transfer.resource.Resource;

public record ItemResource(Item item, Map<DataComponentType<?>, Object> components) implements Resource {
    public static final ItemResource EMPTY = new ItemResource(Items.AIR, Map.of());

    public static ItemResource of(ItemStack stack) {
        return stack.isEmpty() ? EMPTY : new ItemResource(stack.getItem(), stack.getComponents());
    }

    public static ItemResource of(ItemLike item) {
        return new ItemResource(item.asItem(), Map.of());
    }

    public Item getItem() {
        return item;
    }

    public boolean is(Item item) {
        return this.item == item;
    }

    @Override
    public boolean isEmpty() {
        return item == Items.AIR;
    }

    public <D> ItemResource with(DataComponentType<D> type, D value) {
        Map<DataComponentType<?>, Object> changed = new HashMap<>(components);
        changed.put(type, value);
        return new ItemResource(item, Map.copyOf(changed));
    }

    @SuppressWarnings("unchecked")
    public <D> D getOrDefault(DataComponentType<? extends D> type, D defaultValue) {
        // Only components stored in this map count, so a resource made from a bare item gives the
        // fallback, where NeoForge would also return the item's default components.
        return (D) components.getOrDefault(type, defaultValue);
    }

    public ItemStack toStack(int count) {
        return new ItemStack(item, count, components);
    }
}
