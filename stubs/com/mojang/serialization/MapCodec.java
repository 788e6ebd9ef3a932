// DataFixerUpper stand-in.
package com.mojang.serialization;

import com.mojang.serialization.codecs.*;
import java.util.*;
import java.util.function.*;

public record MapCodec<A>(String name, Codec<A> codec, Optional<A> defaultValue) {
    public void encode(A value, Map<String, Object> map) {
        if (!defaultValue.equals(Optional.of(value))) map.put(name, codec.encode(value));
    }

    public A decode(Map<?, ?> map) {
        Object value = map.get(name);
        if (value != null) return codec.decode(value);
        // A missing required key throws in this stub; DataFixerUpper returns an error result
        // instead.
        return defaultValue.orElseThrow(() -> new IllegalArgumentException("No key " + name + " in " + map));
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this, getter); }
}
