// Minecraft stand-in.
package net.minecraft.world.phys;

import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.core.*;

public class Vec3 {
    /** A list of three numbers. */
    public static final Codec<Vec3> CODEC = Codec.of(v -> List.of(v.x, v.y, v.z), o -> {
        // Extras are dropped and fewer than three throw; the game's codec returns an error unless
        // exactly three.
        double[] d = ((List<?>) o).stream().mapToDouble(n -> ((Number) n).doubleValue()).toArray();
        return new Vec3(d[0], d[1], d[2]);
    });
    public static final Vec3 ZERO = new Vec3(0, 0, 0);

    public final double x, y, z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 add(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
    public Vec3 subtract(double dx, double dy, double dz) { return add(-dx, -dy, -dz); }

    public double get(Direction.Axis axis) {
        return switch (axis) {
            case X -> x;
            case Y -> y;
            case Z -> z;
        };
    }

    @Override public boolean equals(Object o) { return o instanceof Vec3 v && Double.compare(v.x, x) == 0 && Double.compare(v.y, y) == 0 && Double.compare(v.z, z) == 0; }
    @Override public int hashCode() { return List.of(x, y, z).hashCode(); }
    @Override public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
