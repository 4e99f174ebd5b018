// Stand-in for Minecraft's ExtraCodecs.
package net.minecraft.util;

import com.mojang.serialization.Codec;

import java.util.Map;
import java.util.Optional;

public final class ExtraCodecs {
    /**
     * An absent value is written as an empty map, and an empty map is read back as absent.
     */
    public static <T> Codec<Optional<T>> optionalEmptyMap(Codec<T> codec) {
        return new Codec<>() {
            @Override
            public Object encode(Optional<T> value) {
                return value.<Object>map(codec::encode).orElseGet(Map::of);
            }

            @Override
            public Optional<T> decode(Object encoded) {
                return encoded instanceof Map<?, ?> map && map.isEmpty() ? Optional.empty() : Optional.of(codec.decode(encoded));
            }
        };
    }
}
