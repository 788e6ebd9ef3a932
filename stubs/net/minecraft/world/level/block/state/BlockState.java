// Minecraft stand-in.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.level.redstone.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;

public final class BlockState {
    /** Block id under "Name", property values by name under "Properties". */
    public static final Codec<BlockState> CODEC = Codec.of(BlockState::encode, BlockState::decode);

    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = new LinkedHashMap<>(values);
    }

    public Block getBlock() { return block; }
    public boolean hasProperty(Property<?> property) { return values.containsKey(property); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        if (!hasProperty(property)) throw new IllegalArgumentException("Cannot get property " + property + " of " + this);
        return (T) values.get(property);
    }

    /**
     * Any value is accepted and a new state is built on each call, whereas the game throws for a
     * value outside the property's possible values and returns one of its precomputed states.
     */
    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        getValue(property);
        Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(values);
        m.put(property, value);
        return new BlockState(block, m);
    }

    public <T extends Comparable<T>> BlockState cycle(Property<T> property) {
        var all = property.getPossibleValues();
        return setValue(property, all.get((all.indexOf(getValue(property)) + 1) % all.size()));
    }

    public VoxelShape getShape(BlockGetter level, BlockPos pos) { return block.getShape(this, level, pos, CollisionContext.empty()); }
    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) { return block.getCollisionShape(this, level, pos, CollisionContext.empty()); }
    public boolean canSurvive(BlockGetter level, BlockPos pos) { return block.canSurvive(this, level, pos); }
    public int getSignal(BlockGetter level, BlockPos pos, Direction dir) { return block.getSignal(this, level, pos, dir); }
    public int getDirectSignal(BlockGetter level, BlockPos pos, Direction dir) { return block.getDirectSignal(this, level, pos, dir); }
    public int getLightEmission() { return block.properties.lightEmission.applyAsInt(this); }
    public SoundType getSoundType() { return block.getSoundType(this); }
    /**
     * Always empty here, even where the game would report a block as holding fluid.
     */
    public FluidState getFluidState() { return FluidState.EMPTY; }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
        return block.useWithoutItem(this, level, hit.getBlockPos(), player, hit);
    }

    public void tick(ServerLevel level, BlockPos pos, RandomSource random) { block.tick(this, level, pos, random); }

    public void handleNeighborChanged(Level level, BlockPos pos, Block source, Orientation o, boolean movedByPiston) {
        block.neighborChanged(this, level, pos, source, o, movedByPiston);
    }

    public void affectNeighborsAfterRemoval(ServerLevel level, BlockPos pos, boolean movedByPiston) {
        block.affectNeighborsAfterRemoval(this, level, pos, movedByPiston);
    }

    private static Object encode(BlockState s) {
        Map<String, Object> props = new LinkedHashMap<>();
        s.values.forEach((p, v) -> props.put(p.getName(), name(p, v)));
        return Map.of("Name", s.block.toString(), "Properties", props);
    }

    private static BlockState decode(Object tag) {
        Map<?, ?> m = (Map<?, ?>) tag;
        BlockState s = Block.byId((String) m.get("Name")).defaultBlockState();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) m.get("Properties")).entrySet()) {
            s = s.with(s.values.keySet().stream().filter(p -> p.getName().equals(e.getKey())).findFirst().orElseThrow(), (String) e.getValue());
        }
        return s;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String name(Property<T> p, Comparable<?> v) { return p.getName((T) v); }

    private <T extends Comparable<T>> BlockState with(Property<T> p, String value) { return setValue(p, p.getValue(value).orElseThrow()); }

    @Override public boolean equals(Object o) { return o instanceof BlockState s && s.block == block && s.values.equals(values); }
    @Override public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }
    @Override public String toString() { return block + "" + values; }
}
