package com.melberel.clusterattach;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.redstone.ExperimentalRedstoneUtils;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * One block standing in for several attached blocks. Its block entity holds the entries, and the
 * cluster itself draws no model.
 */
public class ClusterBlock extends Block implements EntityBlock {
    // Brightness of the whole cluster: the brightest entry. Kept as a state property so
    // the light engine sees every change.
    public static final IntegerProperty LIGHT = IntegerProperty.create("light", 0, 15);

    public ClusterBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(LIGHT, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(LIGHT);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ClusterBlockEntity(pos, state);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) { return RenderShape.INVISIBLE; }

    private static @Nullable ClusterBlockEntity be(BlockGetter level, BlockPos pos) {
        return level.getBlockEntity(pos) instanceof ClusterBlockEntity c ? c : null;
    }

    // Selection/interaction hull: union of every entry's shape at its offset,
    // so aiming hits only where the entries are. Without entries, a full block.
    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        ClusterBlockEntity be = be(level, pos);
        if (be == null || be.entries.isEmpty()) {
            // With no block entity, or an empty one, a full block keeps the position selectable.
            return Shapes.block();
        }
        VoxelShape s = Shapes.empty();
        for (Entry e : be.entries) {
            s = Shapes.or(s, Attach.shape(e, level, pos));
        }
        return s;
    }

    // No collision: attached blocks can be walked through.
    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return Shapes.empty();
    }

    // The cluster emits the strongest signal any entry emits toward the queried side;
    // each entry answers with its own vanilla getSignal/getDirectSignal.
    @Override
    protected boolean isSignalSource(BlockState state) {
        return true;
    }

    /**
     * Each entry is asked as if it stood at the cluster's position. The result is 0 when there is
     * no block entity.
     */
    private static int maxSignal(BlockGetter level, BlockPos pos, Direction dir, boolean direct) {
        ClusterBlockEntity be = be(level, pos);
        int out = 0;
        if (be != null) {
            for (Entry e : be.entries) {
                out = Math.max(out, direct
                        ? e.state().getDirectSignal(level, pos, dir)
                        : e.state().getSignal(level, pos, dir));
            }
        }
        return out;
    }

    @Override
    protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction dir) {
        return maxSignal(level, pos, dir, false);
    }

    @Override
    protected int getDirectSignal(BlockState state, BlockGetter level, BlockPos pos, Direction dir) {
        return maxSignal(level, pos, dir, true);
    }

    // Strongest signal any entry emits upward.
    protected int ownSignal(BlockState state, BlockGetter level, BlockPos pos) {
        return maxSignal(level, pos, Direction.UP, false);
    }

    /**
     * Cluster entries have no blockstate of their own, so their surroundings are notified
     * here: the cluster position and the block the entry is attached to, with an
     * orientation derived from the entry's state.
     */
    private void notifyEntry(Level level, BlockPos pos, BlockState s) {
        // For a floor entry, connected() is UP, so front is DOWN and the block below is notified
        // as well.
        Direction front = Attach.connected(s).getOpposite(); // the face you can work the entry from
        // A floor or ceiling lever or button supplies its horizontal FACING. Torches and lanterns
        // have none and fall back to UP.
        Direction up = (!front.getAxis().isHorizontal() && s.hasProperty(HorizontalDirectionalBlock.FACING))
                ? s.getValue(HorizontalDirectionalBlock.FACING) : Direction.UP;
        Orientation o = ExperimentalRedstoneUtils.initialOrientation(level, front, up);
        level.updateNeighborsAt(pos, this, o);
        level.updateNeighborsAt(pos.relative(front), this, o);
    }

    /**
     * Every entry-state change converges here: re-derive the cluster's brightness from
     * its entries, sync the block entity to clients, then notify the changed entries'
     * surroundings.
     */
    private void commit(Level level, BlockPos pos, BlockState state, ClusterBlockEntity be, BlockState... changed) {
        // Brightness is the maximum emission over all entries, or 0 with no entries. The block is
        // rewritten only when the value changes.
        int light = be.entries.stream().mapToInt(e -> e.state().getLightEmission()).max().orElse(0);
        if (state.getValue(LIGHT) != light) {
            level.setBlock(pos, state.setValue(LIGHT, light), Block.UPDATE_ALL);
        }
        be.sync();
        for (BlockState s : changed) {
            notifyEntry(level, pos, s);
        }
    }

    /** Called after the entries were filled in: refreshes light, syncs and notifies for every entry. */
    public void afterFill(Level level, BlockPos pos, ClusterBlockEntity be) {
        // Every entry is passed as changed, so each one's surroundings are notified.
        commit(level, pos, level.getBlockState(pos), be, be.entries.stream().map(Entry::state).toArray(BlockState[]::new));
    }

    /** Index of the entry whose shape is nearest {@code local}; ties go to the lower index. */
    private static int nearest(ClusterBlockEntity be, BlockGetter level, BlockPos pos, Vec3 local) {
        // Uses the squared distance from the point to each entry's bounding box, which is 0 inside
        // it. For example, x = 0.1 against a box spanning 0.2 to 0.4 gives dx = 0.1. Overlapping
        // boxes tie, and the earlier entry wins. Callers must rule out an empty list, where 0 is
        // returned.
        int best = 0;
        double bd = Double.MAX_VALUE;
        for (int i = 0; i < be.entries.size(); i++) {
            AABB b = Attach.shape(be.entries.get(i), level, pos).bounds();
            double dx = Math.max(Math.max(b.minX - local.x, 0), local.x - b.maxX);
            double dy = Math.max(Math.max(b.minY - local.y, 0), local.y - b.maxY);
            double dz = Math.max(Math.max(b.minZ - local.z, 0), local.z - b.maxZ);
            double d = dx * dx + dy * dy + dz * dz;
            if (d < bd) {
                bd = d;
                best = i;
            }
        }
        return best;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        ClusterBlockEntity be = be(level, pos);
        if (be == null || be.entries.isEmpty()) {
            return InteractionResult.PASS;
        }
        // Interact with the entry the player is pointing at.
        int i = nearest(be, level, pos, hit.getLocation().subtract(pos.getX(), pos.getY(), pos.getZ()));
        Entry e = be.entries.get(i);
        Block b = e.state().getBlock();

        if (b instanceof LeverBlock) {
            // The client only reports success. The state change happens on the server and reaches
            // clients through commit's sync.
            if (level.isClientSide()) {
                return InteractionResult.SUCCESS;
            }
            BlockState n = e.state().cycle(BlockStateProperties.POWERED);
            be.entries.set(i, e.withState(n));
            boolean on = n.getValue(BlockStateProperties.POWERED); // sound/event track the actual transition
            level.playSound(null, pos, SoundEvents.LEVER_CLICK, SoundSource.BLOCKS, 0.3f, on ? 0.6f : 0.5f);
            level.gameEvent(player, on ? GameEvent.BLOCK_ACTIVATE : GameEvent.BLOCK_DEACTIVATE, pos);
            commit(level, pos, state, be, n);
            return InteractionResult.SUCCESS;
        }

        // Button: press it and schedule the release after the button's own press time.
        if (b instanceof ButtonBlock button) {
            // Checked before the client-side test, so both sides consume a second press.
            if (e.state().getValue(BlockStateProperties.POWERED)) {
                return InteractionResult.CONSUME; // already pressed
            }
            if (level.isClientSide()) {
                return InteractionResult.SUCCESS;
            }
            BlockState n = e.state().setValue(BlockStateProperties.POWERED, true);
            // Release time and scheduled delay use the same press time. At game time 1000 with 20
            // ticks, releaseAt is 1020 and the tick is due at 1020.
            be.entries.set(i, new Entry(n, e.offset(), level.getGameTime() + button.ticksToStayPressed));
            level.playSound(null, pos, button.getSound(true), SoundSource.BLOCKS);
            level.gameEvent(player, GameEvent.BLOCK_ACTIVATE, pos);
            // Other held buttons may already have a tick pending, and the host keeps one per
            // position. It is replaced by a tick at the soonest release; tick() releases every
            // button that is due and re-arms for the rest.
            long soonest = be.entries.stream().mapToLong(Entry::releaseAt).filter(t -> t > 0).min().orElseThrow();
            ((ServerLevel) level).getBlockTicks().clearArea(new BoundingBox(pos));
            level.scheduleTick(pos, this, (int) (soonest - level.getGameTime()));
            commit(level, pos, state, be, n);
            return InteractionResult.SUCCESS;
        }
        // Torch: nothing to do
        return InteractionResult.PASS;
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        ClusterBlockEntity be = be(level, pos);
        if (be == null) {
            return;
        }
        long now = level.getGameTime();
        // Long.MAX_VALUE means no button is still held.
        long next = Long.MAX_VALUE;
        List<BlockState> released = new ArrayList<>();
        for (int i = 0; i < be.entries.size(); i++) {
            Entry e = be.entries.get(i);
            if (!(e.state().getBlock() instanceof ButtonBlock button)
                    || !e.state().getValue(BlockStateProperties.POWERED)) {
                continue;
            }
            // Released entries reset releaseAt to 0, the no-pending-press value.
            if (e.releaseAt() <= now) {
                BlockState n = e.state().setValue(BlockStateProperties.POWERED, false);
                be.entries.set(i, new Entry(n, e.offset(), 0));
                level.playSound(null, pos, button.getSound(false), SoundSource.BLOCKS);
                level.gameEvent(null, GameEvent.BLOCK_DEACTIVATE, pos);
                released.add(n);
            } else {
                next = Math.min(next, e.releaseAt());
            }
        }
        if (!released.isEmpty()) {
            commit(level, pos, state, be, released.toArray(BlockState[]::new));
        }
        // Re-arm for the soonest button still held down.
        if (next != Long.MAX_VALUE) {
            // The delay is at least one tick. At time 1010 with the next release at 1020, it is
            // 10.
            level.scheduleTick(pos, this, (int) Math.max(1, next - now));
        }
    }

    // Entries that can no longer survive at this position drop as items; the block is
    // removed once no entry remains.
    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block block, @Nullable Orientation o, boolean movedByPiston) {
        ClusterBlockEntity be;
        // Survival and drops are decided on the server only.
        if (level.isClientSide() || (be = be(level, pos)) == null) {
            return;
        }
        List<BlockState> lost = new ArrayList<>();
        for (Iterator<Entry> it = be.entries.iterator(); it.hasNext(); ) {
            Entry e = it.next();
            // Each entry applies its own survival rule at the cluster's position.
            if (!e.state().canSurvive(level, pos)) {
                it.remove();
                popResource(level, pos, new ItemStack(e.state().getBlock()));
                lost.add(e.state());
            }
        }
        if (lost.isEmpty()) {
            return;
        }
        if (be.entries.isEmpty()) {
            // Entries are removed from the list before the block goes. The block entity's removal
            // drop therefore finds nothing and doesn't drop them twice.
            level.removeBlock(pos, false);
            for (BlockState s : lost) {
                notifyEntry(level, pos, s);
            }
        } else {
            commit(level, pos, state, be, lost.toArray(BlockState[]::new));
        }
    }

    // Creative breaking drops nothing.
    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        ClusterBlockEntity be = be(level, pos);
        if (player.isCreative() && be != null) {
            // Emptying the list leaves nothing for preRemoveSideEffects to drop.
            be.entries.clear();
        }
        return super.playerWillDestroy(level, pos, state, player);
    }

    // On removal, every neighbor gets an update.
    @Override
    protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos pos, boolean movedByPiston) {
        // A piston move skips the six-neighbor update.
        if (movedByPiston) {
            return;
        }
        for (Direction d : Direction.values()) {
            level.updateNeighborsAt(pos.relative(d), this, null);
        }
    }

    // Torch particles, placed at each torch entry's offset.
    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        ClusterBlockEntity be = be(level, pos);
        if (be == null) {
            return;
        }
        for (Entry e : be.entries) {
            // Only torch entries, wall torches included, emit particles. Lanterns and others are
            // skipped.
            if (!(e.state().getBlock() instanceof TorchBlock torch)) {
                continue;
            }
            double x = pos.getX() + 0.5 + e.offset().x;
            double y = pos.getY() + 0.7 + e.offset().y; // torch flame height
            double z = pos.getZ() + 0.5 + e.offset().z;
            if (e.state().getBlock() instanceof WallTorchBlock) {
                Direction away = e.state().getValue(WallTorchBlock.FACING).getOpposite();
                // A wall torch's flame is shifted 0.27 opposite its FACING and raised 0.22, so it
                // sits at 0.92 above the cell base plus the offset.
                x += 0.27 * away.getStepX();
                y += 0.22;
                z += 0.27 * away.getStepZ(); // wall torch flame spot
            }
            level.addParticle(ParticleTypes.SMOKE, x, y, z, 0.0, 0.0, 0.0);
            level.addParticle(torch.flameParticle, x, y, z, 0.0, 0.0, 0.0);
        }
    }
}
