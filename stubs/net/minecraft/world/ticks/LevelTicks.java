// Minecraft stand-in.
package net.minecraft.world.ticks;

import net.minecraft.world.level.levelgen.structure.BoundingBox;

public interface LevelTicks<T> { void clearArea(BoundingBox box); }
