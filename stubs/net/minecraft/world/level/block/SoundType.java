// Minecraft stand-in.
package net.minecraft.world.level.block;

import net.minecraft.sounds.*;

/**
 * Holds only a place sound, where the game's type also has break, step, hit and fall sounds.
 */
public class SoundType {
    public static final SoundType STONE = new SoundType(1f, 1f, SoundEvents.STONE_PLACE);
    public static final SoundType WOOD = new SoundType(1f, 1f, SoundEvents.WOOD_PLACE);

    private final float volume, pitch;
    private final SoundEvent placeSound;

    public SoundType(float volume, float pitch, SoundEvent placeSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.placeSound = placeSound;
    }

    public float getVolume() { return volume; }
    public float getPitch() { return pitch; }
    public SoundEvent getPlaceSound() { return placeSound; }
}
