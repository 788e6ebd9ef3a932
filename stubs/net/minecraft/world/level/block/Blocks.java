// Minecraft stand-in.
package net.minecraft.world.level.block;

import net.minecraft.core.particles.*;
import net.minecraft.sounds.*;
import net.minecraft.world.level.block.state.BlockBehaviour.*;

public final class Blocks {
    public static final Block AIR = new Block(Properties.of().setId("minecraft:air").noCollision());
    public static final Block STONE = new Block(Properties.of().setId("minecraft:stone"));
    public static final Block LEVER = new LeverBlock(Properties.of().setId("minecraft:lever").noCollision());
    public static final Block STONE_BUTTON = new ButtonBlock(SoundEvents.STONE_BUTTON_CLICK_ON, SoundEvents.STONE_BUTTON_CLICK_OFF, 20,
            Properties.of().setId("minecraft:stone_button").noCollision());
    public static final Block TORCH = new TorchBlock(ParticleTypes.FLAME,
            Properties.of().setId("minecraft:torch").noCollision().sound(SoundType.WOOD).lightLevel(s -> 14));
    public static final Block WALL_TORCH = new WallTorchBlock(ParticleTypes.FLAME,
            Properties.of().setId("minecraft:wall_torch").noCollision().sound(SoundType.WOOD).lightLevel(s -> 14));
    /**
     * The lantern has no collision here, unlike the game's lantern, which has a collision box.
     */
    public static final Block LANTERN = new LanternBlock(Properties.of().setId("minecraft:lantern").noCollision().lightLevel(s -> 15));
}
