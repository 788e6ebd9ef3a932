// Minecraft stand-in.
package net.minecraft.world.item;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.*;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(new Item(), 0);
    private final Item item;
    private int count;

    public ItemStack(Item item, int count) { this.item = item; this.count = count; }
    public ItemStack(Block block) { this(block, 1); }
    public ItemStack(Block block, int count) { this(block.asItem(), count); }

    public Item getItem() { return item; }
    public int getCount() { return count; }

    public void consume(int amount, Player player) {
        if (player == null || !player.isCreative()) count -= amount;
    }

    @Override public String toString() { return count + " " + item; }
}
