package com.melberel.clusterattach;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.FaceAttachedHorizontalDirectionalBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * Slot geometry and packing for attached blocks.
 *
 * <p>Each entry sits in one of four slots, offset by ±0.25 along both axes of the plane
 * perpendicular to the axis the block is attached along. Offsets are stored with the
 * entries, so changing the slot positions affects existing clusters.
 */
public final class Attach {
    /**
     * Budget across all entries of one cluster, in cost units: four one-cost entries, two
     * lanterns, or one lantern plus two others.
     */
    public static final int MAX_COST = 4;

    /** Slot offset from the block center, in the plane perpendicular to the grip axis. */
    private static final double SLOT = 0.25;

    private Attach() {}

    /** Whether a block can be attached into a cluster. */
    public static boolean supported(Block b) {
        return b instanceof LeverBlock || b instanceof ButtonBlock || b instanceof TorchBlock
                || b instanceof LanternBlock;
    }

    /** Budget cost of an entry: lanterns cost two, everything else one. */
    public static int cost(BlockState s) {
        return s.getBlock() instanceof LanternBlock ? 2 : 1;
    }

    /** Which adjacent block an attached state grips; slots are laid out relative to this. */
    public static Direction connected(BlockState s) {
        return switch (s.getBlock()) {
            case FaceAttachedHorizontalDirectionalBlock f -> switch (s.getValue(FaceAttachedHorizontalDirectionalBlock.FACE)) {
                case CEILING -> Direction.DOWN;
                case FLOOR -> Direction.UP;
                case WALL -> s.getValue(HorizontalDirectionalBlock.FACING);
            };
            case WallTorchBlock ignored -> s.getValue(WallTorchBlock.FACING);
            case LanternBlock ignored -> s.getValue(LanternBlock.HANGING) ? Direction.DOWN : Direction.UP;
            default -> Direction.UP; // standing torch: free-standing, faces up
        };
    }

    private static Direction.Axis[] plane(Direction.Axis axis) {
        return switch (axis) {
            case X -> new Direction.Axis[] {Direction.Axis.Z, Direction.Axis.Y};
            case Y -> new Direction.Axis[] {Direction.Axis.X, Direction.Axis.Z};
            case Z -> new Direction.Axis[] {Direction.Axis.X, Direction.Axis.Y};
        };
    }

    /** The slot at (su, sv) ∈ {-1, +1}² in the block's slot plane. */
    private static Vec3 slot(BlockState s, int su, int sv) {
        Direction.Axis[] p = plane(connected(s).getAxis());
        double[] o = new double[3];
        // Indexing by ordinal relies on Axis being declared X, Y, Z, which matches the Vec3
        // constructor order.
        o[p[0].ordinal()] = su * SLOT;
        o[p[1].ordinal()] = sv * SLOT;
        // The component along the grip axis is always 0. For a floor lever (axis Y), su=1 and
        // sv=-1 give (0.25, 0, -0.25).
        return new Vec3(o[0], o[1], o[2]);
    }

    /** Where an entry sits in its cell: the state's own shape, translated by the entry's offset. */
    public static VoxelShape shape(Entry e, BlockGetter level, BlockPos pos) {
        return e.state().getShape(level, pos).move(e.offset().x, e.offset().y, e.offset().z);
    }

    /** Whether the shape stays inside the block cell; the epsilon absorbs floating-point error. */
    private static boolean fits(VoxelShape s) {
        // An empty shape never fits, so a state without a shape can't take a slot.
        return !s.isEmpty() && s.min(Direction.Axis.X) > -1e-6 && s.max(Direction.Axis.X) < 1 + 1e-6
                && s.min(Direction.Axis.Y) > -1e-6 && s.max(Direction.Axis.Y) < 1 + 1e-6
                && s.min(Direction.Axis.Z) > -1e-6 && s.max(Direction.Axis.Z) < 1 + 1e-6;
    }

    private static boolean overlaps(VoxelShape a, VoxelShape b) {
        return Shapes.joinIsNotEmpty(a, b, BooleanOp.AND);
    }

    /** All four slots, nearest to {@code local} first (measured in the slot plane). */
    private static List<Entry> slotsByDistance(BlockState s, Vec3 local) {
        Direction.Axis[] p = plane(connected(s).getAxis());
        double u = local.get(p[0]);
        double v = local.get(p[1]);
        List<int[]> slots = new ArrayList<>(List.of(
                new int[] {-1, -1}, new int[] {-1, 1}, new int[] {1, -1}, new int[] {1, 1}));
        // Slot centres in cell-local coordinates are 0.5 ± 0.25, so {@code local} must be
        // cell-local (0..1), not an offset. List.sort is stable, so equal distances keep the
        // listed order.
        slots.sort(Comparator.comparingDouble(q -> Math.pow(u - (0.5 + q[0] * SLOT), 2)
                + Math.pow(v - (0.5 + q[1] * SLOT), 2)));
        return slots.stream().map(q -> new Entry(s, slot(s, q[0], q[1]), 0)).toList();
    }

    /**
     * Place {@code neu} into a cluster whose current entries are {@code existing}
     * (a lone entry still sitting at the origin is moved into a slot as well).
     * Returns the new entry list, or null when over budget or when it fits nowhere.
     */
    public static @Nullable List<Entry> add(BlockGetter level, BlockPos pos, List<Entry> existing, BlockState neu, Vec3 local) {
        // The budget is checked before any geometry. For example, two lanterns (4) plus a torch
        // (1) gives 5, which returns null.
        int cost = cost(neu);
        for (Entry e : existing) {
            cost += cost(e.state());
        }
        if (cost > MAX_COST) {
            return null;
        }
        // A single entry at the origin is one that was never slotted. It may be moved, while
        // slotted entries never are.
        boolean lone = existing.size() == 1 && existing.get(0).offset().equals(Vec3.ZERO);
        for (Entry cand : slotsByDistance(neu, local)) {
            VoxelShape cs = shape(cand, level, pos);
            if (!fits(cs)) {
                continue; // shape would leave the block cell
            }
            if (!lone) {
                // With no existing entries, noneMatch is true, so the nearest fitting slot is
                // taken.
                if (existing.stream().noneMatch(e -> overlaps(cs, shape(e, level, pos)))) {
                    List<Entry> out = new ArrayList<>(existing);
                    out.add(cand);
                    return out;
                }
                continue;
            }
            Entry old = existing.get(0);
            // try the old entry's slots farthest from the new one first
            List<Entry> oldSlots = new ArrayList<>(slotsByDistance(old.state(), cand.offset().add(0.5, 0.5, 0.5)));
            Collections.reverse(oldSlots);
            for (Entry moved : oldSlots) {
                // Keeps releaseAt so a pressed button still gets released.
                Entry m = new Entry(old.state(), moved.offset(), old.releaseAt());
                VoxelShape ms = shape(m, level, pos);
                if (!fits(ms) || overlaps(cs, ms)) {
                    continue;
                }
                // The old entry goes first. Order matters because nearest() breaks ties toward the
                // lower index.
                return new ArrayList<>(List.of(m, cand));
            }
        }
        // No fitting, non-overlapping arrangement was found for any slot.
        return null;
    }
}
