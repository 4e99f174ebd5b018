// Stand-in for Minecraft's Item (the game is not rebuilt here: an item has no behaviour).
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

public class Item implements ItemLike {
    /**
     * The properties are ignored here, unlike Minecraft's Item, which takes its stack size and
     * crafting remainder from them.
     */
    public Item(Properties properties) {
    }

    @Override
    public Item asItem() {
        return this;
    }

    public static class Properties {
        public Properties setId(ResourceKey<Item> id) {
            return this;
        }

        public Properties useBlockDescriptionPrefix() {
            return this;
        }

        public Properties craftRemainder(Item item) {
            return this;
        }

        public Properties stacksTo(int maxStackSize) {
            return this;
        }
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {
        };
    }
}
