// Minecraft stand-in.
package net.minecraft.world.level.block.state.properties;

import java.util.*;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected Property(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }

    public String getName() { return name; }
    public List<T> getPossibleValues() { return values; }
    /**
     * Enums get lowercased constant names; the game uses getSerializedName instead.
     */
    public String getName(T value) { return value instanceof Enum<?> e ? e.name().toLowerCase(Locale.ROOT) : value.toString(); }
    public Optional<T> getValue(String value) { return values.stream().filter(v -> getName(v).equals(value)).findFirst(); }

    @Override public String toString() { return name; }
}
