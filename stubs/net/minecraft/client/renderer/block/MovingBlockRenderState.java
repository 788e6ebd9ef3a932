// Minecraft stand-in.
package net.minecraft.client.renderer.block;

import net.minecraft.core.*;
import net.minecraft.world.level.block.state.*;

public class MovingBlockRenderState {
    public BlockPos randomSeedPos;
    public BlockPos blockPos;
    public BlockState blockState;
    public Object biome;
    public Object cardinalLighting;
    public Object lightEngine;
}
