// Minecraft stand-in.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.gameevent.*;
import net.minecraft.world.level.redstone.*;

public abstract class Level implements BlockGetter {
    public final RandomSource random = RandomSource.create();
    /** What a real game would show or spawn: sounds, game events, particles, drops, updates sent to clients. */
    public final List<String> lines = new ArrayList<>();
    protected final List<ScheduledTick> ticks = new ArrayList<>();
    protected long gameTime;
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final HolderLookup.Provider registries = new HolderLookup.Provider() {};

    protected Level(boolean clientSide) { this.clientSide = clientSide; }

    public boolean isClientSide() { return clientSide; }
    public long getGameTime() { return gameTime; }
    public HolderLookup.Provider registryAccess() { return registries; }
    public boolean mayInteract(Player player, BlockPos pos) { return true; }

    @Override public BlockState getBlockState(BlockPos pos) { return states.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    @Override public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    /**
     * Always returns true and sends no update to clients, whereas the game returns false for an
     * unchanged state or a position outside build height and acts on flags beyond neighbour
     * updates.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        BlockEntity be = blockEntities.get(pos);
        boolean replaced = old.getBlock() != state.getBlock();
        if (be != null && replaced) {
            be.preRemoveSideEffects(pos, old);
            blockEntities.remove(pos);
        } else if (be != null) {
            be.setBlockState(state);
        }
        states.put(pos, state);
        if (replaced) {
            if (this instanceof ServerLevel server) old.affectNeighborsAfterRemoval(server, pos, (flags & Block.UPDATE_MOVE_BY_PISTON) != 0);
            if (state.getBlock() instanceof EntityBlock eb && (be = eb.newBlockEntity(pos, state)) != null) {
                be.setLevel(this);
                blockEntities.put(pos, be);
            }
        }
        if ((flags & Block.UPDATE_NEIGHBORS) != 0) updateNeighborsAt(pos, old.getBlock(), null);
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean movedByPiston) {
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL | (movedByPiston ? Block.UPDATE_MOVE_BY_PISTON : 0));
    }

    public void updateNeighborsAt(BlockPos pos, Block source, Orientation orientation) {
        for (Direction d : Direction.values()) {
            BlockPos n = pos.relative(d);
            getBlockState(n).handleNeighborChanged(this, n, source, orientation, false);
        }
    }

    public void scheduleTick(BlockPos pos, Block block, int delay) {
        if (ticks.stream().noneMatch(k -> k.pos().equals(pos) && k.block() == block)) ticks.add(new ScheduledTick(pos, block, gameTime + delay)); // one per position and block
    }

    protected record ScheduledTick(BlockPos pos, Block block, long due) {}

    public void sendBlockUpdated(BlockPos pos, BlockState old, BlockState now, int flags) { lines.add("block update sent at " + pos + ": " + now); }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source) { playSound(player, pos, sound, source, 1f, 1f); }

    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        lines.add(String.format("sound %s at %s, volume %.2f, pitch %.2f", sound.id(), pos, volume, pitch));
    }

    public void gameEvent(Player player, GameEvent event, BlockPos pos) { lines.add("game event " + event.id() + " at " + pos); }

    public void gameEvent(GameEvent event, BlockPos pos, GameEvent.Context context) { gameEvent(context.sourceEntity(), event, pos); }

    /**
     * The velocity arguments are left out of the record.
     */
    public void addParticle(SimpleParticleType type, double x, double y, double z, double dx, double dy, double dz) {
        lines.add(String.format("particle %s at (%.3f, %.3f, %.3f)", type.id(), x, y, z));
    }
}
