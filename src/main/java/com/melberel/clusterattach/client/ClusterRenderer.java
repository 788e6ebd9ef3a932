/*
 * Draws each cluster block entity's entries as separate block models placed inside one cell.
 * extractRenderState turns every entry into a MovingBlockRenderState lit and tinted from the world
 * at the cluster position and stores it alongside the entry's offset. submit then walks both lists
 * by index and translates the pose by each offset before submitting that block. The lists must
 * keep equal length and order.
 */
package com.melberel.clusterattach.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.melberel.clusterattach.ClusterBlockEntity;
import com.melberel.clusterattach.Entry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.MovingBlockRenderState;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class ClusterRenderer implements BlockEntityRenderer<ClusterBlockEntity, ClusterRenderer.State> {
    public static class State extends BlockEntityRenderState {
        /**
         * Parallel to offsets: index i of both lists belongs to the same entry.
         */
        final List<MovingBlockRenderState> blocks = new ArrayList<>();
        final List<Vec3> offsets = new ArrayList<>();
    }

    public ClusterRenderer(BlockEntityRendererProvider.Context ctx) {}

    @Override
    public State createRenderState() {
        return new State();
    }

    @Override
    public void extractRenderState(ClusterBlockEntity be, State state, float partialTicks, Vec3 camera, ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        BlockEntityRenderer.super.extractRenderState(be, state, partialTicks, camera, breakProgress);

        // Cleared first so entries from an earlier extraction cannot remain when the state object
        // is reused.
        state.blocks.clear();
        state.offsets.clear();

        // Outside a ClientLevel nothing is extracted and submit draws nothing.
        if (be.getLevel() instanceof ClientLevel level) {
            for (Entry e: be.entries) {
                MovingBlockRenderState m = new MovingBlockRenderState();
                // Every entry uses the cluster's own position for seeding and lighting, so all
                // models in one cell share them.
                m.randomSeedPos = be.getBlockPos();
                m.blockPos = be.getBlockPos();
                m.blockState = e.state();
                m.biome = level.getBiome(be.getBlockPos());
                m.cardinalLighting = level.cardinalLighting();
                m.lightEngine = level.getLightEngine();

                state.blocks.add(m);
                state.offsets.add(e.offset());
            }
        }
    }

    @Override
    public void submit(State state, PoseStack pose, SubmitNodeCollector collector, CameraRenderState camera) {
        for (int i = 0; i < state.blocks.size(); i++) {
            Vec3 o = state.offsets.get(i);
            // Push and pop keep each entry's translation from adding onto the next one's.
            pose.pushPose();
            // Offsets are in block units from the cell origin, e.g. (0.5, 0, 0.25) moves that
            // model half a block along x and a quarter along z.
            pose.translate(o.x, o.y, o.z);
            collector.submitMovingBlock(pose, state.blocks.get(i), 0);
            pose.popPose();
        }
    }
}
