// Minecraft stand-in.
package net.minecraft.world.phys.shapes;

import java.util.*;
import java.util.stream.*;
import net.minecraft.world.phys.*;

public final class Shapes {
    public static VoxelShape empty() { return new VoxelShape(List.of()); }
    public static VoxelShape block() { return box(0, 0, 0, 1, 1, 1); }

    public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new VoxelShape(List.of(new AABB(minX, minY, minZ, maxX, maxY, maxZ)));
    }

    public static VoxelShape or(VoxelShape a, VoxelShape b) { return new VoxelShape(Stream.concat(a.boxes.stream(), b.boxes.stream()).toList()); }

    /** AND: whether the two shapes overlap with a positive volume. */
    public static boolean joinIsNotEmpty(VoxelShape a, VoxelShape b, BooleanOp op) {
        // Ignores op and always tests overlap, unlike the game, which applies the given operator.
        return a.boxes.stream().anyMatch(x -> b.boxes.stream().anyMatch(x::intersects));
    }
}
