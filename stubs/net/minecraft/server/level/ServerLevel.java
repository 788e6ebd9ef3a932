// Minecraft stand-in.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.ticks.*;

public class ServerLevel extends Level {
    public ServerLevel() { super(false); }

    public LevelTicks<Block> getBlockTicks() { return box -> ticks.removeIf(k -> box.isInside(k.pos())); }

    /** The host's game loop: counts the ticks on and runs each scheduled tick when it is due. */
    public void advanceTime(int ticks) {
        for (int t = 0; t < ticks; t++) {
            gameTime++;
            List<ScheduledTick> due = this.ticks.stream().filter(k -> k.due() <= gameTime).toList();
            this.ticks.removeAll(due);
            for (ScheduledTick k : due) {
                BlockState state = getBlockState(k.pos());
                if (state.getBlock() == k.block()) state.tick(this, k.pos(), random);
            }
        }
    }
}
