// Minecraft stand-in.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;

public class BlockPlaceContext {
    private final Level level;
    private final BlockHitResult hit;

    public BlockPlaceContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        this.level = level;
        this.hit = hit;
    }

    public Direction getClickedFace() { return hit.getDirection(); }

    /**
     * Needs only air beyond the clicked face in this stub; Minecraft's also accepts replaceable
     * blocks.
     */
    public boolean canPlace() {
        return level.getBlockState(hit.getBlockPos().relative(hit.getDirection())).getBlock() == Blocks.AIR;
    }
}
