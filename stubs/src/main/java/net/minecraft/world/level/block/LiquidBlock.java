// Stand-in for Minecraft's LiquidBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FlowingFluid;

public class LiquidBlock extends Block {
    public static final IntegerProperty LEVEL = new IntegerProperty("level");

    /**
     * The fluid is ignored here; Minecraft's LiquidBlock keeps it.
     */
    public LiquidBlock(FlowingFluid fluid, Properties properties) {
        super(properties);
    }
}
