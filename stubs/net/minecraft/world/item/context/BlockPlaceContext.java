// Stand-in for net.minecraft.world.item.context.BlockPlaceContext: a plain stand-in, not the real one.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) { super(player, hand, stack, hit); }

    /** The clicked block if it can be replaced, else the one in front of the clicked face. */
    @Override
    public BlockPos m_8083_() {
        BlockPos clicked = hit.m_82425_();
        return m_43725_().m_8055_(clicked).m_247087_() ? clicked : clicked.m_121945_(hit.m_82434_());
    }
}
