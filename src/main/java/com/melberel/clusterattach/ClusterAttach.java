/*
 * Registers the cluster block and its block entity type through deferred registers, then hooks the
 * right-click placement handler into the game event bus. The block entity type's supplier reads
 * CLUSTER, so it relies on blocks being registered before block entity types.
 */
package com.melberel.clusterattach;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(ClusterAttach.MODID)
public class ClusterAttach {
    /**
     * Namespaces both registers, so the block and the block entity type each get the id
     * clusterattach:cluster.
     */
    public static final String MODID = "clusterattach";

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, MODID);

    /**
     * noCollision agrees with the empty collision shape. DESTROY makes a piston break the cluster
     * rather than move it.
     */
    public static final DeferredBlock<ClusterBlock> CLUSTER = BLOCKS.registerBlock(
            "cluster",
            ClusterBlock::new,
            p -> p.noOcclusion().noCollision().strength(0.5f)
                    .sound(SoundType.WOOD)
                    .pushReaction(PushReaction.DESTROY)
                    // Light comes from the LIGHT property, kept in step with the entries
                    .lightLevel(s -> s.getValue(ClusterBlock.LIGHT)));

    /**
     * Only CLUSTER blocks may carry this type; ClusterBlockEntity's constructor passes it to its
     * superclass.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ClusterBlockEntity>> CLUSTER_BE =
            BLOCK_ENTITIES.register("cluster", () -> new BlockEntityType<>(
                    ClusterBlockEntity::new, CLUSTER.get()));

    public ClusterAttach(IEventBus modBus) {
        BLOCKS.register(modBus);
        BLOCK_ENTITIES.register(modBus);
        // Right-click events fire on the game bus, not the mod bus passed in.
        NeoForge.EVENT_BUS.addListener(Placement::onRightClick);
    }
}
