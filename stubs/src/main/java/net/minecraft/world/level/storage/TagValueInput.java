// Stand-in for Minecraft's TagValueInput: reads from a CompoundTag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;

public class TagValueInput implements ValueInput {
    private final CompoundTag input;

    private TagValueInput(CompoundTag input) {
        this.input = input;
    }

    /**
     * The problem reporter is ignored here; Minecraft's TagValueInput reports problems in decoding
     * to it.
     */
    public static ValueInput createGlobal(ProblemReporter problemReporter, CompoundTag input) {
        return new TagValueInput(input);
    }

    @Override
    public <T> Optional<T> read(String key, Codec<T> codec) {
        return Optional.ofNullable(input.get(key)).map(codec::decode);
    }

    @Override
    public Optional<ValueInputList> childrenList(String key) {
        if (!(input.get(key) instanceof List<?> children)) {
            return Optional.empty();
        }
        return Optional.of(() -> children.stream().map(child -> (ValueInput) new TagValueInput((CompoundTag) child)).iterator());
    }

    @Override
    public Optional<Integer> getInt(String key) {
        return input.getInt(key);
    }

    @Override
    public Optional<Long> getLong(String key) {
        return input.getLong(key);
    }
}
