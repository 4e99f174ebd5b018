// Stand-in for Minecraft's BlockBehaviour and its Properties (builder methods only).
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

public abstract class BlockBehaviour {
    /**
     * Each setter here ignores its argument and only returns the builder, while Minecraft's
     * Properties record the setting for the block.
     */
    public static class Properties {
        public static Properties of() {
            return new Properties();
        }

        public Properties setId(ResourceKey<Block> id) {
            return this;
        }

        public Properties mapColor(MapColor color) {
            return this;
        }

        public Properties replaceable() {
            return this;
        }

        public Properties noCollision() {
            return this;
        }

        public Properties strength(float strength) {
            return this;
        }

        public Properties pushReaction(PushReaction reaction) {
            return this;
        }

        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) {
            return this;
        }

        public Properties noLootTable() {
            return this;
        }

        public Properties liquid() {
            return this;
        }

        public Properties sound(SoundType soundType) {
            return this;
        }
    }
}
