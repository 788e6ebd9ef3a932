// Minecraft stand-in.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType SMOKE = new SimpleParticleType("minecraft:smoke");
    public static final SimpleParticleType FLAME = new SimpleParticleType("minecraft:flame");
}
