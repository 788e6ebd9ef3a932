// Minecraft stand-in.
package net.minecraft.core.registries;

public final class Registries {
    /**
     * A plain string in this stub; in Minecraft it is a ResourceKey.
     */
    public static final String BLOCK_ENTITY_TYPE = "minecraft:block_entity_type";
}
