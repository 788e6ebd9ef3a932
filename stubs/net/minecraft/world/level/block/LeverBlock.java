// Minecraft stand-in.
package net.minecraft.world.level.block;

public class LeverBlock extends FaceAttachedHorizontalDirectionalBlock {
    public LeverBlock(Properties properties) { super(properties, 6 / 16.0); }
}
