// Stand-in for Minecraft's TagValueOutput: writes into a CompoundTag.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;

public class TagValueOutput implements ValueOutput {
    private final CompoundTag output;

    private TagValueOutput(CompoundTag output) {
        this.output = output;
    }

    /**
     * The problem reporter is ignored here; Minecraft's TagValueOutput reports problems in
     * encoding to it.
     */
    public static TagValueOutput createWithoutContext(ProblemReporter problemReporter) {
        return new TagValueOutput(new CompoundTag());
    }

    @Override
    public <T> void store(String key, Codec<T> codec, T value) {
        output.put(key, codec.encode(value));
    }

    @Override
    public void putInt(String key, int value) {
        output.putInt(key, value);
    }

    @Override
    public void putLong(String key, long value) {
        output.putLong(key, value);
    }

    @Override
    public ValueOutputList childrenList(String key) {
        List<CompoundTag> children = new ArrayList<>();
        output.put(key, children);
        return () -> {
            CompoundTag child = new CompoundTag();
            children.add(child);
            return new TagValueOutput(child);
        };
    }

    public CompoundTag buildResult() {
        return output;
    }
}
