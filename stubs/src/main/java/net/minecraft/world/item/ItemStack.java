// Stand-in for Minecraft's ItemStack: an item, a count and data components.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.neoforged.neoforge.capabilities.ItemCapability;

import org.jspecify.annotations.Nullable;

public final class ItemStack {
    private Item item;
    private int count;
    private Map<DataComponentType<?>, Object> components;

    public ItemStack(ItemLike item, int count) {
        this(item, count, Map.of());
    }

    public ItemStack(ItemLike item, int count, Map<DataComponentType<?>, Object> components) {
        this.item = item.asItem();
        this.count = count;
        this.components = Map.copyOf(components);
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public Map<DataComponentType<?>, Object> getComponents() {
        return components;
    }

    public ItemStack copy() {
        // An empty stack is copied as it is here, while Minecraft's copy returns the shared empty
        // stack for it.
        return new ItemStack(item, count, components);
    }

    /**
     * Stand-in only: lets ItemAccess.forStack change the stack in place, item included.
     */
    public void copyFrom(ItemStack other) {
        item = other.item;
        count = other.count;
        components = other.components;
    }

    public <T, C> @Nullable T getCapability(ItemCapability<T, C> capability, C context) {
        return capability.getCapability(this, context);
    }
}
