// Minecraft stand-in.
package com.mojang.blaze3d.vertex;

import java.util.*;
import net.minecraft.world.phys.*;

public class PoseStack {
    private final Deque<Vec3> stack = new ArrayDeque<>();

    public PoseStack() { stack.push(Vec3.ZERO); }

    public void pushPose() { stack.push(stack.peek()); }
    public void popPose() { stack.pop(); }
    public void translate(double x, double y, double z) { stack.push(stack.pop().add(x, y, z)); }
    /**
     * Gives the summed translation as a Vec3 in this stub; Minecraft's last() gives a Pose of
     * matrices.
     */
    public Vec3 last() { return stack.peek(); }
}
