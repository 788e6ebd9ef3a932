// Minecraft stand-in.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * Takes any object in this stub; Minecraft's put takes only Tag values.
     */
    public void put(String name, Object value) { values.put(name, value); }
    public Object get(String name) { return values.get(name); }

    @Override public String toString() { return values.toString(); }
}
