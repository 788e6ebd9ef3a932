// Minecraft stand-in.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.shapes.*;

/**
 * animateTick adds no flame or smoke here, unlike the game's torch.
 */
public class TorchBlock extends Block {
    public final SimpleParticleType flameParticle;

    public TorchBlock(SimpleParticleType flameParticle, Properties properties) {
        super(properties);
        this.flameParticle = flameParticle;
    }

    protected Direction support(BlockState state) { return Direction.DOWN; }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return against(support(state), 2 / 16.0, 10 / 16.0);
    }

    @Override
    protected boolean canSurvive(BlockState state, BlockGetter level, BlockPos pos) { return supported(level, pos, support(state)); }
}
