package es.mitaren.experiencelib.api.definition;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredBlock;

/**
 * A registered block, its block item and the English name that the language data gives them.
 */
@RequiredArgsConstructor
public class BlockDefinition<T extends Block> {
    @Getter
    private final String englishName;
    private final DeferredBlock<T> block;
    private final ItemDefinition<BlockItem> item;

    public Identifier id() {
        return block.getId();
    }

    /**
     * Fails before the block is registered.
     */
    public T block() {
        return block.get();
    }
}
