/*
 * Handles right clicks on two block kinds, f_50256_ and f_152476_, only on the server, and keeps
 * one potion tag per position in PotionCauldronData, keyed by the packed BlockPos long. A held
 * PotionItem adds one level, up to 3, to the block and records its tag. A held f_42412_ item, used
 * on an f_152476_ block that has a stored tag, yields f_42738_ items carrying that tag, at most
 * sixteen per level, and then lowers or clears the level. Each handled click ends in finish.
 * Breaking either block drops the stored entry.
 */
package com.renriren;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "renriren", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class PotionCauldronEvents {
    /**
     * Items produced per consumed level; the same number turns a count back into levels, rounding
     * up.
     */
    private static final int ARROWS_PER_LEVEL = 16;

    private PotionCauldronEvents() {
    }

    @SubscribeEvent
    public static void onRightClick(PlayerInteractEvent.RightClickBlock event) {
        // Client-side events return here, so block and data changes happen only on the server.
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        BlockPos pos = event.getPos();
        BlockState state = level.m_8055_(pos);
        if (!state.m_60713_(Blocks.f_50256_) && !state.m_60713_(Blocks.f_152476_)) return;

        PotionCauldronData data = PotionCauldronData.get(level);
        // An f_50256_ block holds no potion, so any stale tag left at this position is dropped
        // first; otherwise addPotion would refuse a different potion because of an old entry.
        if (!state.m_60713_(Blocks.f_152476_)) data.remove(pos.m_121878_());
        ItemStack held = event.getItemStack();
        // A PotionItem whose m_43547_ result is empty is not handled and falls through to normal
        // interaction.
        if (held.m_41720_() instanceof PotionItem && !PotionUtils.m_43547_(held).isEmpty()) {
            addPotion(level, pos, state, data, event.getEntity(), held, event);
        } else if (held.m_150930_(Items.f_42412_) && state.m_60713_(Blocks.f_152476_)) {
            dipArrows(level, pos, state, data, event.getEntity(), held, event);
        }
    }

    /**
     * Adds one level and records the held item's tag, or an empty tag when m_41782_ is false.
     * Example: at oldLevel 2 with an equal stored tag, the level becomes 3, and a further click
     * returns at the guard.
     */
    private static void addPotion(ServerLevel level, BlockPos pos, BlockState state, PotionCauldronData data, Player player, ItemStack held, PlayerInteractEvent.RightClickBlock event) {
        CompoundTag potionTag = held.m_41782_() ? held.m_41783_().m_6426_() : new CompoundTag();
        CompoundTag stored = data.get(pos.m_121878_());
        int oldLevel = state.m_60713_(Blocks.f_152476_) ? state.m_61143_(LayeredCauldronBlock.f_153514_) : 0;
        // && binds tighter than ||, so this reads (a different tag is stored) or (the level is
        // already 3); a null stored tag with a level below 3 passes.
        if (stored != null && !stored.equals(potionTag) || oldLevel >= 3) return;
        int newLevel = oldLevel + 1;
        level.m_7731_(pos, Blocks.f_152476_.m_49966_().m_61124_(LayeredCauldronBlock.f_153514_, newLevel), 3);
        // The earlier guard ensures this writes either the first tag or one equal to the stored
        // tag.
        data.put(pos.m_121878_(), potionTag);
        // The held item is shrunk and an f_42590_ item handed back only when f_35937_ is false; if
        // m_36054_ cannot place it, m_36176_ drops it.
        if (!player.m_150110_().f_35937_) {
            held.m_41774_(1);
            ItemStack bottle = new ItemStack(Items.f_42590_);
            if (!player.m_150109_().m_36054_(bottle)) player.m_36176_(bottle, false);
        }
        level.m_5594_(null, pos, SoundEvents.f_11769_, SoundSource.BLOCKS, 1.0F, 1.0F);
        finish(event);
    }

    /**
     * Converts held f_42412_ items into f_42738_ items carrying the stored tag, capped at
     * levels*16, and levelsUsed rounds up. Example: 20 items on level 3 give 20 outputs and use
     * (20+15)/16 = 2 levels, leaving 1. 50 items on level 3 are capped at 48, use all 3 levels,
     * reset the block to f_50256_ and remove the tag.
     */
    private static void dipArrows(ServerLevel level, BlockPos pos, BlockState state, PotionCauldronData data, Player player, ItemStack held, PlayerInteractEvent.RightClickBlock event) {
        CompoundTag potionTag = data.get(pos.m_121878_());
        // Without a stored tag there is nothing to apply, so the click is left to normal handling.
        if (potionTag == null) return;
        int levels = state.m_61143_(LayeredCauldronBlock.f_153514_);
        int arrowCount = Math.min(held.m_41613_(), levels * ARROWS_PER_LEVEL);
        // Guards an empty held stack or a zero level, which would make the cap zero.
        if (arrowCount <= 0) return;
        int levelsUsed = (arrowCount + ARROWS_PER_LEVEL - 1) / ARROWS_PER_LEVEL;

        ItemStack tipped = new ItemStack(Items.f_42738_, arrowCount);
        tipped.m_41751_(potionTag.m_6426_());
        // The held stack shrinks only when f_35937_ is false, while the outputs are handed over in
        // either case.
        if (!player.m_150110_().f_35937_) held.m_41774_(arrowCount);
        if (!player.m_150109_().m_36054_(tipped)) player.m_36176_(tipped, false);

        int remainingLevels = levels - levelsUsed;
        // Once all levels are spent, the stored tag is removed along with the level, so the next
        // potion added may differ.
        if (remainingLevels <= 0) {
            level.m_7731_(pos, Blocks.f_50256_.m_49966_(), 3);
            data.remove(pos.m_121878_());
        } else {
            level.m_7731_(pos, state.m_61124_(LayeredCauldronBlock.f_153514_, remainingLevels), 3);
        }
        level.m_5594_(null, pos, SoundEvents.f_11770_, SoundSource.BLOCKS, 1.0F, 1.0F);
        finish(event);
    }

    /**
     * Marks the click as handled with SUCCESS and cancels the event, so no further handling of
     * this click follows.
     */
    private static void finish(PlayerInteractEvent.RightClickBlock event) {
        event.setCancellationResult(InteractionResult.SUCCESS);
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onBlockBroken(BlockEvent.BreakEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (event.getState().m_60713_(Blocks.f_50256_) || event.getState().m_60713_(Blocks.f_152476_)) {
            PotionCauldronData.get(level).remove(event.getPos().m_121878_());
        }
    }
}
