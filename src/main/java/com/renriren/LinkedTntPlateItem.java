/*
 * Block item for the glass TNT plate that carries bound target positions in its stack tag,
 * together with the dimension they belong to. toggle adds or removes a position, and count and
 * targets read the set. Placing the plate on the server copies the bindings for the current
 * dimension into TntPlateLinkData, keyed by the plate's packed position, then clears them from the
 * stack.
 */
package com.renriren;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public final class LinkedTntPlateItem extends BlockItem {
    /**
     * Tag layout: a compound under ROOT holding a dimension id string under DIMENSION and a long
     * array of packed block positions under TARGETS.
     */
    private static final String ROOT = "RenriRenTntBindings";
    private static final String DIMENSION = "Dimension";
    private static final String TARGETS = "Targets";

    public LinkedTntPlateItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    @Override
    public InteractionResult m_40576_(BlockPlaceContext context) {
        ItemStack stack = context.m_43722_();
        ResourceKey<Level> dimension = context.m_43725_().m_46472_();
        // Targets and position are captured before super runs, so they reflect the context as it
        // was before placement.
        Set<Long> targets = targets(stack, dimension);
        BlockPos placedPos = context.m_8083_().m_7949_();
        InteractionResult result = super.m_40576_(context);
        // Links are written only when placement succeeded, the level is a server level, the block
        // now at placedPos is this item's block, and at least one target matched the dimension. A
        // stack bound in another dimension places an unlinked plate and keeps its bindings.
        if (result.m_19077_() && context.m_43725_() instanceof ServerLevel serverLevel
                && serverLevel.m_8055_(placedPos).m_60713_(m_40614_()) && !targets.isEmpty()) {
            TntPlateLinkData.get(serverLevel).setTargets(placedPos.m_121878_(), targets);
            clearBindings(stack);
        }
        return result;
    }

    static boolean toggle(ItemStack stack, ResourceKey<Level> dimension, BlockPos target) {
        CompoundTag root = stack.m_41698_(ROOT);
        String dimensionName = dimension.m_135782_().toString();
        // When the stored dimension differs from the current one, the list is reset first, so
        // bindings from two dimensions never mix.
        if (!dimensionName.equals(root.m_128461_(DIMENSION))) {
            root.m_128359_(DIMENSION, dimensionName);
            root.m_128388_(TARGETS, new long[0]);
        }

        Set<Long> targets = new HashSet<>();
        for (long packed : root.m_128467_(TARGETS)) targets.add(packed);
        // add returns false for an existing entry, which is then removed, so toggling the same
        // position twice unbinds it. Example: toggling A and then A again returns true, then
        // false, and leaves an empty array.
        boolean added = targets.add(target.m_121878_());
        if (!added) targets.remove(target.m_121878_());
        // The array is rebuilt from the HashSet, so the earlier order of entries is not kept.
        root.m_128388_(TARGETS, targets.stream().mapToLong(Long::longValue).toArray());
        return added;
    }

    /**
     * Counts stored entries without checking the dimension, so the number can include targets that
     * targets() rejects for the current level.
     */
    static int count(ItemStack stack) {
        CompoundTag root = stack.m_41737_(ROOT);
        return root == null ? 0 : root.m_128467_(TARGETS).length;
    }

    static Set<Long> targets(ItemStack stack, ResourceKey<Level> dimension) {
        CompoundTag root = stack.m_41737_(ROOT);
        // Returns an empty set when there is no tag or the stored dimension differs; otherwise it
        // returns a new HashSet of the stored positions.
        if (root == null || !dimension.m_135782_().toString().equals(root.m_128461_(DIMENSION))) return Set.of();
        Set<Long> targets = new HashSet<>();
        Arrays.stream(root.m_128467_(TARGETS)).forEach(targets::add);
        return targets;
    }

    private static void clearBindings(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null) return;
        tag.m_128473_(ROOT);
        // If removing ROOT leaves the stack tag empty, the tag itself is removed, so the stack
        // ends with no tag rather than an empty one.
        if (tag.m_128456_()) stack.m_41751_(null);
    }
}
