/*
 * Handles right-click-on-block events to attach a block into an occupied neighbouring cell. It
 * acts only when the held item is a block item passing Attach.supported, the clicked block is
 * neither a cluster nor supported, and the cell beyond the clicked face holds a cluster or a
 * supported block. In that case the vanilla interaction is cancelled on both sides, but only the
 * server computes the new placement state and merges it into that cell's entry list through
 * Attach.add. A plain supported block is wrapped as a single entry and replaced by a cluster
 * block, whose block entity then receives the merged list before afterFill runs. Sound, game event
 * and item consumption come only after the list is stored.
 */
package com.melberel.clusterattach;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * Fuegt Bloecke an beliebigen Punkten an: Rechtsklickt der Spieler mit einem
 * unterstuetzten Block auf eine Flaeche, deren Nachbarzelle bereits einen
 * Schwarm oder einen unterstuetzten Block enthaelt, wird der Block dort
 * angehaengt — als weiterer Eintrag eines Schwarms oder als neuer Schwarm.
 */
final class Placement {
    private Placement() {}

    static void onRightClick(PlayerInteractEvent.RightClickBlock event) {
        ItemStack stack = event.getItemStack();
        if (!(stack.getItem() instanceof BlockItem bi) || !Attach.supported(bi.getBlock())) return;
        Level level = event.getLevel();
        Player player = event.getEntity();
        BlockHitResult hit = event.getHitVec();
        BlockState clicked = level.getBlockState(event.getPos());
        // Returns before the event is touched, so clicks on a cluster or a supported block itself
        // fall through to the regular interaction.
        if (clicked.getBlock() instanceof ClusterBlock || Attach.supported(clicked.getBlock())) return;
        // The target is the neighbour across the clicked face, e.g. clicking the top face of the
        // block at (0,64,0) targets (0,65,0).
        BlockPos target = event.getPos().relative(hit.getDirection());
        BlockState existing = level.getBlockState(target);
        boolean isCluster = existing.getBlock() instanceof ClusterBlock;
        if (!isCluster && !Attach.supported(existing.getBlock())) return;
        if (!player.getAbilities().mayBuild || !level.mayInteract(player, target)) return;

        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
        if (level.isClientSide()) return;

        // Blocktyp + Platzierungszustand kommen vom Original-Item des
        // Spielers — Drehung, multiface-Auswahl usw. verhalten sich wie
        // bei einem normalen Platzversuch.
        BlockPlaceContext ctx = new BlockPlaceContext(level, player, event.getHand(), stack, hit) {
            // Reports the spot as placeable although the target cell is occupied, so placement
            // logic that consults canPlace does not reject it.
            @Override public boolean canPlace() { return true; }
        };
        BlockState neu = bi.getBlock().getStateForPlacement(ctx);
        // A fluid in the target cell, such as a waterlogged block, aborts the attachment.
        if (neu == null || !neu.canSurvive(level, target) || !existing.getFluidState().isEmpty()) return;

        // be stays null unless the target is a cluster with a ClusterBlockEntity, and null later
        // selects the conversion branch.
        ClusterBlockEntity be = isCluster && level.getBlockEntity(target) instanceof ClusterBlockEntity c ? c : null;
        List<Entry> current = be != null ? be.entries : List.of(new Entry(existing, Vec3.ZERO, 0L));
        // Hit point relative to the target's minimum corner, e.g. a hit at (10.5, 65.0, -3.25)
        // with target (10, 65, -4) gives (0.5, 0.0, 0.75).
        Vec3 local = hit.getLocation().subtract(target.getX(), target.getY(), target.getZ());
        List<Entry> result = Attach.add(level, target, current, neu, local);
        // A null result leaves the world unchanged.
        if (result == null) return;

        if (be == null) {
            // The cluster must have produced its block entity, otherwise nothing more is stored.
            level.setBlock(target, ClusterAttach.CLUSTER.get().defaultBlockState(), Block.UPDATE_ALL);
            if (!(level.getBlockEntity(target) instanceof ClusterBlockEntity fresh)) return;
            be = fresh;
        }
        // Copied so entries is a new mutable list separate from result.
        be.entries = new ArrayList<>(result);
        ClusterAttach.CLUSTER.get().afterFill(level, target, be);

        SoundType st = neu.getSoundType();
        // With volume 1.0 and pitch 1.0 this plays at volume 1.0 and pitch 0.8; the null player
        // excludes no listener.
        level.playSound(null, target, st.getPlaceSound(), SoundSource.BLOCKS,
                (st.getVolume() + 1f) / 2f, st.getPitch() * 0.8f);
        level.gameEvent(GameEvent.BLOCK_PLACE, target, GameEvent.Context.of(player, neu));
        stack.consume(1, player);
    }
}
