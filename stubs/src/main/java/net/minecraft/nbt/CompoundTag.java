// Stand-in for Minecraft's CompoundTag: named values (Boolean, Integer, Long, Float, Double,
// String, List or CompoundTag).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Optional;

/**
 * Values here are plain Java objects rather than the game's Tag types.
 */
public class CompoundTag extends LinkedHashMap<String, Object> {
    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putLong(String key, long value) {
        put(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public Optional<Integer> getInt(String key) {
        return get(key) instanceof Number number ? Optional.of(number.intValue()) : Optional.empty();
    }

    public Optional<Long> getLong(String key) {
        return get(key) instanceof Number number ? Optional.of(number.longValue()) : Optional.empty();
    }
}
