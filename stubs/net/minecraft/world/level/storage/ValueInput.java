// Minecraft stand-in.
package net.minecraft.world.level.storage;

import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.nbt.*;

public class ValueInput {
    private final CompoundTag tag;

    public ValueInput(CompoundTag tag) { this.tag = tag; }

    public <T> Optional<T> read(String name, Codec<T> codec) { return Optional.ofNullable(tag.get(name)).map(codec::decode); }
}
