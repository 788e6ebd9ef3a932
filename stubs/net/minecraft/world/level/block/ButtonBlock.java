// Minecraft stand-in.
package net.minecraft.world.level.block;

import net.minecraft.sounds.*;

public class ButtonBlock extends FaceAttachedHorizontalDirectionalBlock {
    public final int ticksToStayPressed;
    private final SoundEvent soundOn, soundOff;

    /**
     * The game takes these sounds from a block set type.
     */
    public ButtonBlock(SoundEvent soundOn, SoundEvent soundOff, int ticksToStayPressed, Properties properties) {
        super(properties, 2 / 16.0);
        this.soundOn = soundOn;
        this.soundOff = soundOff;
        this.ticksToStayPressed = ticksToStayPressed;
    }

    public SoundEvent getSound(boolean on) { return on ? soundOn : soundOff; }
}
