// Stand-in for DataFixerUpper's Codec: it encodes to plain Java values (Boolean, numbers, String,
// List, Map) where the real one writes through DynamicOps.
package com.mojang.serialization;

import java.util.List;
import java.util.function.Function;

public interface Codec<A> {
    /**
     * A non-numeric input throws ClassCastException in this stub; the real LONG codec returns an
     * error result.
     */
    Codec<Long> LONG = create(value -> value, encoded -> ((Number) encoded).longValue());

    Object encode(A value);

    A decode(Object encoded);

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return create(value -> encode(from.apply(value)), encoded -> to.apply(decode(encoded)));
    }

    default Codec<List<A>> listOf() {
        return create(list -> list.stream().map(this::encode).toList(), encoded -> ((List<?>) encoded).stream().map(this::decode).toList());
    }

    private static <A> Codec<A> create(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            @Override
            public Object encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decode(Object encoded) {
                return decoder.apply(encoded);
            }
        };
    }
}
