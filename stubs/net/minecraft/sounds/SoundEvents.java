// Minecraft stand-in.
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent LEVER_CLICK = new SoundEvent("minecraft:block.lever.click");
    public static final SoundEvent STONE_BUTTON_CLICK_ON = new SoundEvent("minecraft:block.stone_button.click_on");
    public static final SoundEvent STONE_BUTTON_CLICK_OFF = new SoundEvent("minecraft:block.stone_button.click_off");
    public static final SoundEvent STONE_PLACE = new SoundEvent("minecraft:block.stone.place");
    public static final SoundEvent WOOD_PLACE = new SoundEvent("minecraft:block.wood.place");
}
