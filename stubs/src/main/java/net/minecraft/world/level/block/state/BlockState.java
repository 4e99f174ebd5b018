// Stand-in for Minecraft's BlockState: property values.
package net.minecraft.world.level.block.state;

import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Map<Property<?>, Comparable<?>> values) {
        this.values = values;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValueOrElse(Property<T> property, T fallback) {
        return (T) values.getOrDefault(property, fallback);
    }
}
