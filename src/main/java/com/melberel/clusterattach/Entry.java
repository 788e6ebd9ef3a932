package com.melberel.clusterattach;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * One attached block inside a cluster.
 *
 * <ul>
 *   <li>{@code state}: the attached block's state.</li>
 *   <li>{@code offset}: position relative to the cluster's block, produced by
 *       {@link Attach#slot}.</li>
 *   <li>{@code releaseAt}: game time at which a pressed button is released
 *       (0 = no pending press).</li>
 * </ul>
 */
public record Entry(BlockState state, Vec3 offset, long releaseAt) {
    /**
     * Stored under "release" rather than the component name. If it is absent, the value loads as
     * 0, meaning no pending press.
     */
    public static final Codec<Entry> CODEC = RecordCodecBuilder.create(i -> i.group(
            BlockState.CODEC.fieldOf("state").forGetter(Entry::state),
            Vec3.CODEC.fieldOf("offset").forGetter(Entry::offset),
            Codec.LONG.optionalFieldOf("release", 0L).forGetter(Entry::releaseAt)
    ).apply(i, Entry::new));

    /**
     * Keeps the offset and any pending release. Only the state is replaced.
     */
    public Entry withState(BlockState s) {
        return new Entry(s, offset, releaseAt);
    }
}
