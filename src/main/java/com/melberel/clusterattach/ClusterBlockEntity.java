package com.melberel.clusterattach;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;

/**
 * Entry order is significant: add() appends, and nearest() breaks ties toward the lower index.
 */
public class ClusterBlockEntity extends BlockEntity {
    // Mutable on purpose: interactions replace entries in place (lever flip, button press).
    public List<Entry> entries = new ArrayList<>();

    public ClusterBlockEntity(BlockPos pos, BlockState state) {
        super(ClusterAttach.CLUSTER_BE.get(), pos, state);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.store("entries", Entry.CODEC.listOf(), entries);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A missing field loads as empty. The ArrayList copy keeps the list mutable for in-place
        // set and remove.
        entries = new ArrayList<>(input.read("entries", Entry.CODEC.listOf()).orElse(List.of()));
    }

    // Clients receive the full entry list with every update.
    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Only the custom data, that is the entries, without the id or position.
        return saveCustomOnly(registries);
    }

    @Override
    public @Nullable Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    /**
     * Marks the block entity dirty and pushes the update to clients. Light and neighbor
     * updates are left to the caller.
     */
    public void sync() {
        setChanged();
        if (level != null) {
            // Passing the same old and new state only triggers the client packet. No state
            // changes.
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
    }

    /** Drops every remaining entry as an item when the block entity is removed. */
    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        // Runs on the server only. Each remaining entry drops one item of its block.
        if (level != null && !level.isClientSide()) {
            for (Entry e : entries) {
                Block.popResource(level, pos, new ItemStack(e.state().getBlock()));
            }
        }
        super.preRemoveSideEffects(pos, state);
    }
}
