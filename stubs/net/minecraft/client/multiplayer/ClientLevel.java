// Minecraft stand-in.
package net.minecraft.client.multiplayer;

import net.minecraft.core.*;
import net.minecraft.network.protocol.game.*;
import net.minecraft.world.level.*;

public class ClientLevel extends Level implements ClientGamePacketListener {
    public ClientLevel() { super(true); }

    /**
     * Returns a fixed string in this stub; Minecraft's getBiome returns a Holder of the biome at
     * pos.
     */
    public String getBiome(BlockPos pos) { return "minecraft:plains"; }
    public String cardinalLighting() { return "default"; }
    public String getLightEngine() { return "light engine"; }

    @Override
    public void handleBlockEntityData(ClientboundBlockEntityDataPacket packet) {
        getBlockEntity(packet.pos()).loadCustomOnly(packet.tag());
    }
}
