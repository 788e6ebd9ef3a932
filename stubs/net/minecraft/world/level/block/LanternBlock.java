// Minecraft stand-in.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.shapes.*;

public class LanternBlock extends Block {
    public static final BooleanProperty HANGING = BooleanProperty.create("hanging");

    public LanternBlock(Properties properties) { super(properties); }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(HANGING); }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // Hanging follows the clicked face alone, with no survival check, unlike the game, which
        // tries the placer's vertical look directions.
        return defaultBlockState().setValue(HANGING, ctx.getClickedFace() == Direction.DOWN);
    }

    private static Direction support(BlockState state) { return state.getValue(HANGING) ? Direction.UP : Direction.DOWN; }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return against(support(state), 3 / 16.0, 9 / 16.0);
    }

    @Override
    protected boolean canSurvive(BlockState state, BlockGetter level, BlockPos pos) { return supported(level, pos, support(state)); }
}
