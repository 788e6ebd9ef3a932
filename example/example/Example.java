/*
 * Runs the cluster mod end to end on the stub world. A fresh mod bus is handed to ClusterAttach,
 * and the client renderer registrations are collected from a posted RegisterRenderers event. A
 * lever on stone then receives four attach clicks and two uses. The cell's block entity is then
 * saved and reloaded, synced to a ClientLevel through its update packet, rendered through the
 * registered provider and asked for particles, and finally broken and undermined. After each step,
 * show prints the cell and only the level lines logged since its previous call, tracked by the
 * shown counter.
 */
package example;

import com.melberel.clusterattach.*;
import com.melberel.clusterattach.client.ClientEvents;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/** The host's part: loads the mod as NeoForge does, then plays a player's actions in a stand-in world. */
public final class Example {
    /**
     * FLOOR is the stone the lever rests on; CELL, directly above it, is where the lever and
     * everything attached to it live.
     */
    static final BlockPos FLOOR = new BlockPos(0, 64, 0), CELL = new BlockPos(0, 65, 0);
    static final ServerLevel level = new ServerLevel();
    static final Player player = new Player(level);
    /**
     * Index into level.lines of the first line that show has not printed yet.
     */
    static int shown;

    public static void main(String[] args) {
        IEventBus modBus = BusBuilder.builder().build();
        new ClusterAttach(modBus);
        modBus.register(ClientEvents.class);
        // The posted event is kept so that the cluster block entity's renderer provider can be
        // fetched from it later.
        var renderers = modBus.post(new EntityRenderersEvent.RegisterRenderers());
        ClusterBlock cluster = ClusterAttach.CLUSTER.get();
        level.setBlock(FLOOR, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(CELL, Blocks.LEVER.defaultBlockState(), Block.UPDATE_ALL);
        show("1. a lever stands on stone");
        click(Blocks.LEVER, 0.8, 0.2);
        click(Blocks.TORCH, 0.2, 0.2);
        click(Blocks.STONE_BUTTON, 0.8, 0.8);
        click(Blocks.LANTERN, 0.2, 0.8);
        // Coordinates are absolute; with CELL at the origin, (0.75, 0.25) lies in the cell's +x,
        // -z quarter.
        use(0.75, 0.25, "2. use at the new lever");
        use(0.75, 0.75, "3. use at the button");
        // Runs the game loop for as many ticks as a stone button stays pressed, so a release
        // scheduled by the use at step 3 comes due.
        level.advanceTime(((ButtonBlock) Blocks.STONE_BUTTON).ticksToStayPressed);
        show("   game time " + level.getGameTime());

        var be = (ClusterBlockEntity) level.getBlockEntity(CELL);
        var tag = be.saveCustomOnly(level.registryAccess());
        var loaded = new ClusterBlockEntity(CELL, be.getBlockState());
        loaded.loadCustomOnly(tag);
        ClientLevel client = new ClientLevel();
        // The client cell needs the same state first, because handling the packet loads the tag
        // into whatever block entity sits at CELL.
        client.setBlock(CELL, be.getBlockState(), Block.UPDATE_ALL);
        be.getUpdatePacket().handle(client);
        var clientBe = (ClusterBlockEntity) client.getBlockEntity(CELL);
        System.out.println("4. saved " + tag + "\n   equal entries loaded: " + loaded.entries.equals(be.entries) + ", on the client: " + clientBe.entries.equals(be.entries));
        @SuppressWarnings("unchecked")
        var renderer = (BlockEntityRenderer<ClusterBlockEntity, BlockEntityRenderState>)
                renderers.getProvider(ClusterAttach.CLUSTER_BE.get()).create(new BlockEntityRendererProvider.Context());
        BlockEntityRenderState rs = renderer.createRenderState();
        // Uses partial tick 0, a camera at the origin and no break overlay.
        renderer.extractRenderState(clientBe, rs, 0f, Vec3.ZERO, null);
        // With the stub PoseStack, pose.last() is the summed translation, so each printed line
        // shows an entry's offset.
        renderer.submit(rs, new PoseStack(), (pose, block, color) -> System.out.println("   submitted " + block.blockState + " at " + pose.last()), null);
        cluster.animateTick(client.getBlockState(CELL), client, CELL, client.random);
        client.lines.forEach(l -> System.out.println("   " + l));

        // Calls playerWillDestroy on the block that is still present and only then removes it, in
        // the order a player's break follows.
        cluster.playerWillDestroy(level, CELL, level.getBlockState(CELL), player);
        level.removeBlock(CELL, false);
        show("5. broken by a survival player");
        level.setBlock(CELL, Blocks.LEVER.defaultBlockState(), Block.UPDATE_ALL);
        // Rebuilds a lever with one torch, so that removing the floor shows what a cluster does
        // when it loses its support.
        click(Blocks.TORCH, 0.2, 0.2);
        level.removeBlock(FLOOR, false);
        show("   the stone under it removed");
    }

    /** Right-clicks the floor's top at (x, z) in its cell, holding four of {@code block}. */
    static void click(Block block, double x, double z) {
        // Four items are held, so the printed stack count shows whether one was used.
        ItemStack stack = new ItemStack(block, 4);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // y 65 is the top face of the floor block at y 64.
        Vec3 hit = new Vec3(x, 65, z);
        var event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, FLOOR,
                new BlockHitResult(hit, Direction.UP, FLOOR, false)));
        show("   right-click the floor at " + hit + " with " + block + ": cancelled " + event.isCanceled() + ", " + stack + " left");
    }

    static void use(double x, double z, String what) {
        // y 65.1 lies just inside the cell's bottom, so the hit targets CELL itself at that
        // horizontal point.
        Vec3 hit = new Vec3(x, 65.1, z);
        show(what + " " + hit + ": " + level.getBlockState(CELL).useWithoutItem(level, player, new BlockHitResult(hit, Direction.UP, CELL, false)));
    }

    /** Prints what the world now says about the cell, and the level's lines since the last print. */
    static void show(String what) {
        var state = level.getBlockState(CELL);
        System.out.println(what + "\n   block: " + state);
        // Entries and the signal print only while CELL holds a ClusterBlockEntity; a plain lever
        // prints its state alone.
        if (level.getBlockEntity(CELL) instanceof ClusterBlockEntity be) {
            // A releaseAt of 0 is left out of the line, as it is for entries that are not waiting
            // to be released.
            be.entries.forEach(e -> System.out.println("   entry " + e.state() + " at " + e.offset() + (e.releaseAt() > 0 ? ", release at " + e.releaseAt() : "")));
            System.out.println("   LIGHT " + state.getValue(ClusterBlock.LIGHT) + ", signal " + state.getSignal(level, CELL, Direction.UP));
        }
        // Prints only the lines added since the last show, then moves the mark so the next call
        // starts after them.
        level.lines.subList(shown, level.lines.size()).forEach(l -> System.out.println("   " + l));
        shown = level.lines.size();
    }
}
