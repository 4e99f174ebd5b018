// Stand-in for Minecraft's BlockEntity: a position in a level.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public class BlockEntity {
    private final BlockPos worldPosition;
    private @Nullable Level level;

    /**
     * Minecraft's constructor also takes a block entity type and a block state.
     */
    public BlockEntity(BlockPos pos) {
        this.worldPosition = pos;
    }

    public @Nullable Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public BlockPos getBlockPos() {
        return worldPosition;
    }
}
