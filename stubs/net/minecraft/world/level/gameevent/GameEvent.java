// Minecraft stand-in.
package net.minecraft.world.level.gameevent;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.state.*;

public record GameEvent(String id) {
    public static final GameEvent BLOCK_PLACE = new GameEvent("minecraft:block_place");
    public static final GameEvent BLOCK_ACTIVATE = new GameEvent("minecraft:block_activate");
    public static final GameEvent BLOCK_DEACTIVATE = new GameEvent("minecraft:block_deactivate");

    public record Context(Player sourceEntity, BlockState affectedState) {
        public static Context of(Player source, BlockState state) { return new Context(source, state); }
    }
}
