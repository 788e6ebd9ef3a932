// Minecraft stand-in.
package net.minecraft.world.level.redstone;

import net.minecraft.core.*;
import net.minecraft.world.level.*;

public final class ExperimentalRedstoneUtils {
    /**
     * Never null here, while the game returns null without experimental redstone.
     */
    public static Orientation initialOrientation(Level level, Direction front, Direction up) { return new Orientation(front, up); }
}
