// Minecraft stand-in: the box of one block.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;

public record BoundingBox(BlockPos pos) { public boolean isInside(BlockPos p) { return pos.equals(p); } }
