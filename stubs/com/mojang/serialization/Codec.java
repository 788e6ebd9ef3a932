// DataFixerUpper stand-in.
package com.mojang.serialization;

import java.util.*;
import java.util.function.*;

public interface Codec<A> {
    Codec<Long> LONG = of(v -> v, o -> ((Number) o).longValue());

    /**
     * Encodes straight to a plain Java object in this stub; DataFixerUpper encodes through
     * DynamicOps and returns a DataResult.
     */
    Object encode(A value);

    A decode(Object value);

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            @Override public Object encode(A value) { return encoder.apply(value); }
            @Override public A decode(Object value) { return decoder.apply(value); }
        };
    }

    default Codec<List<A>> listOf() {
        return of(l -> l.stream().map(this::encode).toList(), o -> ((List<?>) o).stream().map(this::decode).toList());
    }

    default MapCodec<A> fieldOf(String name) { return new MapCodec<>(name, this, Optional.empty()); }

    /** Absent on decode gives the default; the default is left out on encode. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) { return new MapCodec<>(name, this, Optional.of(defaultValue)); }
}
