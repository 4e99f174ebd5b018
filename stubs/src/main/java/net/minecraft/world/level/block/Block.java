// Stand-in for Minecraft's Block (the game is not rebuilt here: a block has no behaviour).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class Block extends BlockBehaviour {
    public Block(Properties properties) {
    }
}
