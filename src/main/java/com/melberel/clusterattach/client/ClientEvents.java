package com.melberel.clusterattach.client;

import com.melberel.clusterattach.ClusterAttach;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(modid = "clusterattach", value = Dist.CLIENT)
public class ClientEvents {
    @SubscribeEvent
    static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The raw cast is needed so the generic block entity type matches the renderer's declared
        // types.
        event.registerBlockEntityRenderer((BlockEntityType) ClusterAttach.CLUSTER_BE.get(), ClusterRenderer::new);
    }
}
