/*
 * Binds TNT blocks to a held LinkedTntPlateItem when m_6144_ is true, using a left or right click.
 * Each click toggles the clicked position on the item, with a limit of 256 entries, and reports
 * the result in a message. trigger reads a plate position's targets from TntPlateLinkData, calls
 * onCaughtFire and then m_7471_ on every TntBlock still standing there, and finally drops those
 * links. Breaking a GLASS_TNT_PRESSURE_PLATE block erases all of its links.
 */
package com.renriren;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.TntBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "renriren", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class TntPlateEvents {
    /**
     * Maximum number of positions a single plate item can hold; the message text in bindHeldPlate
     * repeats this number, so change both together.
     */
    private static final int MAX_LINKS = 256;

    private TntPlateEvents() {
    }

    @SubscribeEvent
    public static void onLeftClick(PlayerInteractEvent.LeftClickBlock event) {
        // The checks run on both sides, so the client cancels the same clicks, but only the server
        // binds.
        if (event.getEntity().m_6144_()
                && event.getLevel().m_8055_(event.getPos()).m_60734_() instanceof TntBlock
                && event.getItemStack().m_41720_() instanceof LinkedTntPlateItem) {
            if (event.getLevel() instanceof ServerLevel level) {
                bindHeldPlate(level, event.getEntity(), event.getItemStack(), event.getPos(),
                        level.m_8055_(event.getPos()));
            }
            event.setCancellationResult(InteractionResult.SUCCESS);
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRightClick(PlayerInteractEvent.RightClickBlock event) {
        // If any check fails, the handler returns without cancelling, which leaves normal
        // interaction alone.
        if (!event.getEntity().m_6144_()) return;
        Player player = event.getEntity();
        BlockPos clicked = event.getPos();
        BlockState state = event.getLevel().m_8055_(clicked);
        if (!(state.m_60734_() instanceof TntBlock)
                || !(event.getItemStack().m_41720_() instanceof LinkedTntPlateItem)) return;
        // On the client the click is still cancelled with SUCCESS to match the server, but nothing
        // is bound.
        if (!(event.getLevel() instanceof ServerLevel level)) {
            finish(event);
            return;
        }

        bindHeldPlate(level, player, event.getItemStack(), clicked, state);
        finish(event);
    }

    /**
     * Targets are keyed by dimension (m_46472_) and packed position. A full plate still accepts a
     * position it already holds: with 256 stored, clicking a stored position unbinds it, while a
     * new position is refused.
     */
    private static void bindHeldPlate(ServerLevel level, Player player, ItemStack plate,
            BlockPos target, BlockState state) {
        Set<Long> existing = LinkedTntPlateItem.targets(plate, level.m_46472_());
        if (existing.size() >= MAX_LINKS && !existing.contains(target.m_121878_())) {
            message(player, "This plate has reached its 256 TNT safety limit.");
            return;
        }

        boolean added = LinkedTntPlateItem.toggle(plate, level.m_46472_(), target);
        player.m_150109_().m_6596_();
        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.f_36096_.m_38946_();
        }
        message(player, (added ? "Bound " : "Unbound ")
                + state.m_60734_().m_49954_().getString() + ". "
                + LinkedTntPlateItem.count(plate) + " TNT stored on this plate.");
    }

    /**
     * Each link fires at most once, because the whole fetched set is removed after the loop.
     * Positions that now hold another block are skipped but unlinked all the same. data.targets
     * returns a new HashSet, so later changes to the stored map do not affect the loop.
     */
    static void trigger(ServerLevel level, BlockPos platePos) {
        TntPlateLinkData data = TntPlateLinkData.get(level);
        Set<Long> targets = data.targets(platePos.m_121878_());
        if (targets.isEmpty()) return;

        for (long targetLong : targets) {
            BlockPos target = BlockPos.m_122022_(targetLong);
            level.m_46745_(target);
            BlockState targetState = level.m_8055_(target);
            if (targetState.m_60734_() instanceof TntBlock tnt) {
                // The block is ignited with null direction and igniter while it is still in place,
                // and removed only afterwards.
                tnt.onCaughtFire(targetState, level, target, null, null);
                level.m_7471_(target, false);
            }
        }
        data.removeTargets(platePos.m_121878_(), targets);
    }

    @SubscribeEvent
    public static void onBlockBroken(BlockEvent.BreakEvent event) {
        if (event.getLevel() instanceof ServerLevel level
                && event.getState().m_60713_(ModContent.GLASS_TNT_PRESSURE_PLATE.get())) {
            TntPlateLinkData.get(level).removePlate(event.getPos().m_121878_());
        }
    }

    private static void message(Player player, String text) {
        player.m_5661_(Component.m_237113_(text), true);
    }

    /**
     * Ends a handled right click with SUCCESS and cancels the event.
     */
    private static void finish(PlayerInteractEvent.RightClickBlock event) {
        event.setCancellationResult(InteractionResult.SUCCESS);
        event.setCanceled(true);
    }
}
