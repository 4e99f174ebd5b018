// Stand-in for Minecraft's ValueInput.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import java.util.Optional;

public interface ValueInput {
    <T> Optional<T> read(String key, Codec<T> codec);

    Optional<ValueInputList> childrenList(String key);

    Optional<Integer> getInt(String key);

    Optional<Long> getLong(String key);

    interface ValueInputList extends Iterable<ValueInput> {
    }
}
