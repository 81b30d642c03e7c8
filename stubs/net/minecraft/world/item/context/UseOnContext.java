// Stand-in for net.minecraft.world.item.context.UseOnContext: a plain stand-in, not the real one.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    private final Player player;
    private final ItemStack stack;
    protected final BlockHitResult hit;

    /**
     * The hand is dropped here, unlike Minecraft, which keeps it for its hand getter.
     */
    public UseOnContext(Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        this.player = player;
        this.stack = stack;
        this.hit = hit;
    }

    public Player getPlayer() { return player; }
    public ItemStack m_43722_() { return stack; }
    public Level m_43725_() { return player.m_9236_(); }
    public BlockPos m_8083_() { return hit.m_82425_(); }
}
