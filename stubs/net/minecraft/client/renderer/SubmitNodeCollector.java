// Minecraft stand-in.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.block.*;

public interface SubmitNodeCollector {
    void submitMovingBlock(PoseStack pose, MovingBlockRenderState block, int outlineColor);
}
