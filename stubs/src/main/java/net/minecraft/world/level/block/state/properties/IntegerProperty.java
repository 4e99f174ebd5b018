// Stand-in for Minecraft's IntegerProperty.
package net.minecraft.world.level.block.state.properties;

public class IntegerProperty extends Property<Integer> {
    /**
     * Keeps no min or max, unlike Minecraft's.
     */
    public IntegerProperty(String name) {
        super(name);
    }
}
