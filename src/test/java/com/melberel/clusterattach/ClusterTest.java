/*
 * Tests the cluster block through the stub world. Each test builds a lever or another block on a
 * stone floor, attaches more blocks by posting right-click events to NeoForge.EVENT_BUS, and
 * checks offsets, item counts, signals, light, drops and the text lines the stub levels log. The
 * mod is constructed once in a static block, while JUnit's new instance per test gives each test
 * its own ServerLevel and Player, with an empty log and a fresh hand. click, build, use and
 * breakCell perform player actions, and held, count and powered read the results back. The last
 * tests save, load, sync to a ClientLevel, render and spawn particles.
 */
package com.melberel.clusterattach;

import static net.minecraft.core.Direction.*;
import static net.minecraft.world.level.block.Block.UPDATE_ALL;
import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;

import com.melberel.clusterattach.client.ClientEvents;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.client.renderer.blockentity.state.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.redstone.*;
import net.minecraft.world.phys.*;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.player.*;
import org.junit.jupiter.api.*;

class ClusterTest {
    static { new ClusterAttach(BusBuilder.builder().build()); } // once, as NeoForge loads the mod
    static final BlockPos FLOOR = new BlockPos(0, 64, 0), CELL = new BlockPos(0, 65, 0), ABOVE = CELL.relative(UP);
    /**
     * Floor-top click points for the second and third blocks of build: (0.8, 0.2) aims at the +x,
     * -z quarter and (0.2, 0.2) at the -x, -z quarter.
     */
    static final double[][] AT = {{0.8, 0.2}, {0.2, 0.2}};
    final ServerLevel level = new ServerLevel();
    final Player player = new Player(level);

    PlayerInteractEvent.RightClickBlock click(Block item, BlockPos clicked, Direction face, double x, double y, double z) {
        // Puts two items in the hand each time, so held() reads 2 when nothing was used and 1
        // after one attach.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item, 2));
        // x, y and z are offsets inside the clicked block; for the floor at y 64, a y of 1 puts
        // the hit on its top face.
        Vec3 hit = new Vec3(clicked.getX() + x, clicked.getY() + y, clicked.getZ() + z);
        return NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, clicked, new BlockHitResult(hit, face, clicked, false)));
    }

    /** The first block stands on the stone floor; each next one is attached by clicking the floor at the next point of AT. */
    ClusterBlockEntity build(Block... blocks) {
        level.setBlock(FLOOR, STONE.defaultBlockState(), UPDATE_ALL);
        level.setBlock(CELL, blocks[0].defaultBlockState(), UPDATE_ALL);
        for (int i = 1; i < blocks.length; i++) click(blocks[i], FLOOR, UP, AT[i - 1][0], 1, AT[i - 1][1]);
        // Returns null when the cell is not a cluster, as after a build of a single block.
        return level.getBlockEntity(CELL) instanceof ClusterBlockEntity be ? be : null;
    }

    InteractionResult use(double x, double z) {
        // x and z are absolute, and y 65.1 is just above the cell's base, so the hit lands in the
        // cell at that horizontal point.
        return level.getBlockState(CELL).useWithoutItem(level, player, new BlockHitResult(new Vec3(x, 65.1, z), UP, CELL, false));
    }

    void breakCell() {
        // Follows the order of a player's break: playerWillDestroy on the block that is still
        // present, then removal without the move flag.
        ClusterAttach.CLUSTER.get().playerWillDestroy(level, CELL, level.getBlockState(CELL), player);
        level.removeBlock(CELL, false);
    }

    int held() { return player.getItemInHand(InteractionHand.MAIN_HAND).getCount(); }
    /**
     * Counts the lines in a stub level's log that begin with prefix.
     */
    long count(Level l, String prefix) { return l.lines.stream().filter(s -> s.startsWith(prefix)).count(); }
    List<Boolean> powered(ClusterBlockEntity be) { return be.entries.stream().map(e -> e.state().getValue(BlockStateProperties.POWERED)).toList(); }

    @Test void attachesBesideALeverAndAimsAtItsEntries() {
        build(LEVER);
        assertTrue(click(LEVER, FLOOR, UP, 0.8, 1, 0.2).isCanceled());
        ClusterBlockEntity be = (ClusterBlockEntity) level.getBlockEntity(CELL);
        // The first lever sits at (-0.25, 0, 0.25). The click at (0.8, 0.2) is 0.3 toward +x and
        // 0.3 toward -z from the centre, so the new lever lands in the (0.25, -0.25) quarter.
        assertEquals(List.of(new Vec3(-0.25, 0, 0.25), new Vec3(0.25, 0, -0.25)), be.entries.stream().map(Entry::offset).toList());
        // One of the two held items was used, and exactly one place event was logged.
        assertEquals(1, held());
        assertEquals(1, count(level, "game event minecraft:block_place"));
        BlockState state = level.getBlockState(CELL);
        AABB box = state.getShape(level, CELL).bounds();
        // The outline runs from 1/16 to 15/16 across and is 6/16 high.
        assertArrayEquals(new double[] {0.0625, 0, 0.0625, 0.9375, 0.375, 0.9375}, new double[] {box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ});
        assertTrue(state.getCollisionShape(level, CELL).isEmpty());
        level.setBlock(ABOVE, state, UPDATE_ALL);
        assertEquals(1, state.getShape(level, ABOVE).bounds().maxY); // no entries: a full block
    }

    @Test void takesTheNextFreeSlotAndRefusesOverBudget() {
        ClusterBlockEntity be = build(LEVER, LEVER);
        // The (0.25, -0.25) quarter is already taken by the second lever, so the torch goes to the
        // next free quarter, (-0.25, 0, -0.25).
        click(TORCH, FLOOR, UP, 0.8, 1, 0.2);
        assertEquals(new Vec3(-0.25, 0, -0.25), be.entries.get(2).offset());
        be = build(LANTERN, LANTERN);
        List<Entry> before = List.copyOf(be.entries);
        // Two lanterns leave no room for a torch: the entries stay as they were and both held
        // items remain.
        click(TORCH, FLOOR, UP, 0.2, 1, 0.2);
        assertEquals(before, be.entries);
        assertEquals(2, held());
    }

    @Test void ignoresWhatItCannotAttach() {
        build(LEVER);
        // Clears the log so the final check sees only what these clicks produced.
        level.lines.clear();
        // These clicks are refused in turn: a block item that is not attached, a click on the cell
        // itself, a click on the floor's side and, with building disallowed, an otherwise valid
        // click.
        assertFalse(click(STONE, FLOOR, UP, 0.5, 1, 0.5).isCanceled());
        assertFalse(click(LEVER, CELL, UP, 0.5, 0.2, 0.5).isCanceled());
        assertFalse(click(LEVER, FLOOR, NORTH, 0.5, 0.5, 0).isCanceled());
        click(LEVER, ABOVE, DOWN, 0.5, 0, 0.5); // a ceiling lever under air cannot survive
        player.getAbilities().mayBuild = false;
        assertFalse(click(LEVER, FLOOR, UP, 0.5, 1, 0.5).isCanceled());
        assertEquals(LEVER, level.getBlockState(CELL).getBlock());
        assertEquals(List.of(), level.lines);
        assertEquals(2, held());
    }

    @Test void leverFlipsTheNearestEntryAndSignals() {
        ClusterBlockEntity be = build(LEVER, LEVER);
        BlockState state = level.getBlockState(CELL);
        // (0.75, 0.25) is in the second lever's quarter, so only that entry flips on.
        assertEquals(InteractionResult.SUCCESS, use(0.75, 0.25));
        assertEquals(List.of(false, true), powered(be));
        // Signal 15 is seen from the side, while direct power 15 is given only toward UP.
        assertEquals(15, state.getSignal(level, CELL, NORTH));
        for (Direction d : Direction.values()) assertEquals(d == UP ? 15 : 0, state.getDirectSignal(level, CELL, d));
        assertEquals(1, count(level, "sound minecraft:block.lever.click at 0,65,0, volume 0.30, pitch 0.60"));
        use(0.75, 0.25);
        // The second use flips the same entry back off.
        assertEquals(0, state.getSignal(level, CELL, NORTH));
        assertEquals(1, count(level, "game event minecraft:block_deactivate"));
    }

    @Test void buttonsReleaseEachAtItsOwnTime() {
        ClusterBlockEntity be = build(STONE_BUTTON, STONE_BUTTON);
        // Presses the second entry at tick 0; pressing it again while it is down is only consumed.
        assertEquals(InteractionResult.SUCCESS, use(0.75, 0.25));
        assertEquals(InteractionResult.CONSUME, use(0.75, 0.25));
        level.advanceTime(10);
        // Presses the first entry at tick 10.
        use(0.25, 0.75);
        level.advanceTime(9);
        // At tick 19 both entries are still down. At tick 20 the entry pressed at 0 releases, and
        // at tick 30 the one pressed at 10 does, each after 20 ticks.
        assertEquals(List.of(true, true), powered(be));
        level.advanceTime(1);
        assertEquals(List.of(true, false), powered(be));
        level.advanceTime(10);
        assertEquals(List.of(false, false), powered(be));
    }

    @Test void lightFollowsTheBrightestEntry() {
        build(LEVER, TORCH);
        assertEquals(14, level.getBlockState(CELL).getLightEmission());
        // Adding a lantern raises LIGHT from the torch's 14 to 15, the brighter of the two.
        click(LANTERN, FLOOR, UP, 0.2, 1, 0.2);
        assertEquals(15, level.getBlockState(CELL).getValue(ClusterBlock.LIGHT));
    }

    @Test void entriesDropWhenTheirSupportGoes() {
        build(LEVER);
        BlockPos wall = new BlockPos(1, 65, 0);
        level.setBlock(wall, STONE.defaultBlockState(), UPDATE_ALL);
        // Clicks the wall's west face at height 65.5 and z 0.2, so the new lever hangs on the wall
        // rather than on the floor.
        click(LEVER, wall, WEST, 0, 0.5, 0.2);
        ClusterBlockEntity be = (ClusterBlockEntity) level.getBlockEntity(CELL);
        // Removing the wall drops only the wall lever; the floor lever remains.
        level.removeBlock(wall, false);
        assertEquals(List.of(LEVER.defaultBlockState()), be.entries.stream().map(Entry::state).toList());
        assertEquals(1, count(level, "drop 1 minecraft:lever"));
        // Removing the floor then takes away the last support, so the whole cell turns to air with
        // a second drop.
        level.removeBlock(FLOOR, false);
        assertEquals(AIR, level.getBlockState(CELL).getBlock());
        assertEquals(2, count(level, "drop 1 minecraft:lever"));
    }

    @Test void breakingDropsEveryEntryAndUpdatesNeighbours() {
        // Counts the neighborChanged calls that reach the watcher.
        int[] told = {0};
        Block watcher = new Block(BlockBehaviour.Properties.of().setId("test:watcher")) {
            @Override protected void neighborChanged(BlockState s, Level l, BlockPos p, Block b, Orientation o, boolean moved) { told[0]++; }
        };
        build(LEVER, TORCH);
        // Places the watcher two blocks above the cell, with flags 0 so that its own placement
        // notifies no block.
        level.setBlock(ABOVE.relative(UP), watcher.defaultBlockState(), 0);
        breakCell();
        assertEquals(List.of(1L, 1L), List.of(count(level, "drop 1 minecraft:lever"), count(level, "drop 1 minecraft:torch")));
        // The break reaches the block two above, so its updates go one step beyond the cell's
        // neighbours.
        assertEquals(1, told[0]);
        build(LEVER, TORCH);
        level.removeBlock(CELL, true);
        assertEquals(1, told[0]); // a piston move updates no one beyond the cell's neighbours
        build(LEVER, TORCH);
        player.getAbilities().instabuild = true;
        breakCell();
        // The log keeps every earlier drop, so 4 counts the lines from all three removals in this
        // test.
        assertEquals(4, count(level, "drop"));
    }

    @Test void savesLoadsSyncsAndRenders() {
        ClusterBlockEntity be = build(LEVER, STONE_BUTTON);
        // Presses the button entry at game time 0.
        use(0.75, 0.25);
        CompoundTag tag = be.saveCustomOnly(level.registryAccess());
        ClusterBlockEntity loaded = new ClusterBlockEntity(CELL, be.getBlockState());
        loaded.loadCustomOnly(tag);
        assertEquals(be.entries, loaded.entries);
        // The button's release time, 20, is saved under entries[1].release.
        assertEquals(20L, ((Map<?, ?>) ((List<?>) tag.get("entries")).get(1)).get("release"));
        // An empty tag loads as no entries.
        loaded.loadCustomOnly(new CompoundTag());
        assertEquals(List.of(), loaded.entries);

        ClientLevel client = new ClientLevel();
        client.setBlock(CELL, be.getBlockState(), UPDATE_ALL);
        // Handling the packet loads the update tag into the client block entity set up above.
        be.getUpdatePacket().handle(client);
        ClusterBlockEntity clientBe = (ClusterBlockEntity) client.getBlockEntity(CELL);
        assertEquals(be.entries, clientBe.entries);

        IEventBus modBus = BusBuilder.builder().build();
        modBus.register(ClientEvents.class);
        @SuppressWarnings("unchecked")
        var renderer = (BlockEntityRenderer<ClusterBlockEntity, BlockEntityRenderState>) modBus.post(new EntityRenderersEvent.RegisterRenderers())
                .getProvider(ClusterAttach.CLUSTER_BE.get()).create(null);
        List<Entry> submitted = new ArrayList<>();
        BlockEntityRenderState rs = renderer.createRenderState();
        renderer.extractRenderState(clientBe, rs, 0, Vec3.ZERO, null);
        // Each submission becomes an Entry of the block state and the pose's translation, with
        // release 0.
        renderer.submit(rs, new PoseStack(), (pose, block, color) -> submitted.add(new Entry(block.blockState, pose.last(), 0)), null);
        // Each entry is rendered at its own offset, in order, and release times are zeroed to
        // match the collected entries.
        assertEquals(be.entries.stream().map(e -> new Entry(e.state(), e.offset(), 0)).toList(), submitted);
    }

    @Test void torchEntriesGiveParticlesAtTheirOffsets() {
        ClientLevel client = new ClientLevel();
        // Uses flags 0; the entries are then assigned directly instead of being built by clicks.
        client.setBlock(CELL, ClusterAttach.CLUSTER.get().defaultBlockState(), 0);
        ((ClusterBlockEntity) client.getBlockEntity(CELL)).entries = List.of(new Entry(TORCH.defaultBlockState(), new Vec3(-0.25, 0, -0.25), 0),
                new Entry(WALL_TORCH.defaultBlockState().setValue(WallTorchBlock.FACING, EAST), new Vec3(0, 0, 0.25), 0),
                new Entry(LANTERN.defaultBlockState(), new Vec3(0.25, 0, 0.25), 0));
        // The torch at (-0.25, 0, -0.25) emits at the cell centre plus that offset, (0.25, 65.7,
        // 0.25). The east-facing wall torch at (0, 0, 0.25) emits at x 0.23, y 65.92 and z 0.5 +
        // 0.25 = 0.75. The lantern gives no particles.
        ClusterAttach.CLUSTER.get().animateTick(client.getBlockState(CELL), client, CELL, client.random);
        assertEquals(List.of("particle minecraft:smoke at (0.250, 65.700, 0.250)", "particle minecraft:flame at (0.250, 65.700, 0.250)",
                "particle minecraft:smoke at (0.230, 65.920, 0.750)", "particle minecraft:flame at (0.230, 65.920, 0.750)"), client.lines);
    }
}
