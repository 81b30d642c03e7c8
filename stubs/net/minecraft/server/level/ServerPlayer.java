// Stand-in for net.minecraft.server.level.ServerPlayer: a plain stand-in, not the real one.
package net.minecraft.server.level;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;

/** A player on the server: its recipe book, and the clicks the game turns into events. */
public class ServerPlayer extends Player {
    private final Set<ResourceLocation> recipeBook = new LinkedHashSet<>();

    public ServerPlayer(ServerLevel level, String name) { super(level, name); }

    public Set<ResourceLocation> getRecipeBook() { return recipeBook; }

    @Override
    public int m_7281_(Collection<Recipe<?>> recipes) {
        int added = 0;
        for (Recipe<?> recipe : recipes) if (recipeBook.add(recipe.m_6423_())) added++;
        return added;
    }

    @Override
    public int m_7279_(Collection<Recipe<?>> recipes) {
        int removed = 0;
        for (Recipe<?> recipe : recipes) if (recipeBook.remove(recipe.m_6423_())) removed++;
        return removed;
    }

    /** A right click on a block: RightClickBlock, then, unless cancelled, a held block item is placed. */
    public InteractionResult useItemOn(InteractionHand hand, BlockHitResult hit) {
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(this, hand, hit.m_82425_(), hit);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        ItemStack stack = getItemInHand(hand);
        if (stack.m_41720_() instanceof BlockItem blockItem) return blockItem.m_40576_(new BlockPlaceContext(this, hand, stack, hit));
        return InteractionResult.PASS;
    }

    /** A left click on a block: LeftClickBlock; returns whether it was cancelled. */
    public boolean attackBlock(BlockPos pos, Direction face) {
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(this, pos, face));
    }

    /** Breaking a block: BreakEvent, then, unless cancelled, the block is removed. */
    public boolean destroyBlock(BlockPos pos) {
        BlockState state = m_9236_().m_8055_(pos);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(m_9236_(), pos, state, this))) return false;
        return m_9236_().m_7471_(pos, false);
    }
}
