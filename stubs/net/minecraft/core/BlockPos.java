// Minecraft stand-in.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }

    public BlockPos relative(Direction d) {
        return new BlockPos(x + d.getStepX(), y + d.getStepY(), z + d.getStepZ());
    }

    /**
     * Prints 0,65,0; Minecraft's BlockPos prints BlockPos{x=0, y=65, z=0}.
     */
    @Override public String toString() { return x + "," + y + "," + z; }
}
