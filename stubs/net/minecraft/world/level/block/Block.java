// Minecraft stand-in.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.shapes.*;

public class Block extends BlockBehaviour {
    public static final int UPDATE_NEIGHBORS = 1, UPDATE_ALL = 3, UPDATE_MOVE_BY_PISTON = 64;
    private static final Map<String, Block> BY_ID = new HashMap<>();

    protected final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultState;
    private final BlockItem item = new BlockItem(this);

    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        createBlockStateDefinition(builder);
        stateDefinition = builder.create(BlockState::new);
        defaultState = stateDefinition.any();
        BY_ID.put(properties.id(), this);
    }

    public static Block byId(String id) { return BY_ID.get(id); }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}
    protected final void registerDefaultState(BlockState state) { defaultState = state; }
    public final BlockState defaultBlockState() { return defaultState; }
    public BlockItem asItem() { return item; }

    public BlockState getStateForPlacement(BlockPlaceContext ctx) { return defaultBlockState(); }
    /**
     * Returns the state with no side effects, unlike the game, which also spawns break particles
     * here.
     */
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) { return state; }
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {}

    /**
     * Only records a line, where the game spawns an item entity.
     */
    public static void popResource(Level level, BlockPos pos, ItemStack stack) { level.lines.add("drop " + stack + " at " + pos); }

    /** A box against the face toward {@code support}: {@code depth} deep, {@code halfWidth} either side of the centre. */
    protected static VoxelShape against(Direction support, double halfWidth, double depth) {
        double[] min = {0.5 - halfWidth, 0.5 - halfWidth, 0.5 - halfWidth}, max = {0.5 + halfWidth, 0.5 + halfWidth, 0.5 + halfWidth};
        int i = support.getAxis().ordinal();
        min[i] = positive(support) ? 1 - depth : 0;
        max[i] = positive(support) ? 1 : depth;
        return Shapes.box(min[0], min[1], min[2], max[0], max[1], max[2]);
    }

    /** Whether the neighbour toward {@code support} has collision reaching the face it shares with {@code pos}. */
    protected static boolean supported(BlockGetter level, BlockPos pos, Direction support) {
        // Any collision reaching the shared face counts as support here, which is looser than the
        // game's tests for a sturdy face or centre support.
        BlockPos at = pos.relative(support);
        VoxelShape s = level.getBlockState(at).getCollisionShape(level, at);
        return !s.isEmpty() && (positive(support) ? s.min(support.getAxis()) <= 0 : s.max(support.getAxis()) >= 1);
    }

    private static boolean positive(Direction d) { return d.getStepX() + d.getStepY() + d.getStepZ() > 0; }

    @Override public String toString() { return properties.id(); }
}
