/*
 * Registers ClusterRenderer as the renderer for the cluster block entity type, only on the client
 * side, through the renderer registration event.
 */
package com.melberel.clusterattach.client;

import com.melberel.clusterattach.ClusterAttach;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(modid = ClusterAttach.MODID, value = Dist.CLIENT)
public class ClientEvents {
    @SubscribeEvent
    static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(ClusterAttach.CLUSTER_BE.get(), ClusterRenderer::new);
    }
}
