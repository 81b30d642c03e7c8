// Stand-in for net.minecraftforge.event.entity.player.PlayerInteractEvent: a plain stand-in, not the real one.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Lacks the getSide and getFace that Forge's PlayerInteractEvent offers on the base class.
 */
public class PlayerInteractEvent extends PlayerEvent {
    private final InteractionHand hand;
    private final BlockPos pos;
    private InteractionResult cancellationResult = InteractionResult.PASS;

    protected PlayerInteractEvent(Player player, InteractionHand hand, BlockPos pos) {
        super(player);
        this.hand = hand;
        this.pos = pos;
    }

    public Level getLevel() { return getEntity().m_9236_(); }
    public BlockPos getPos() { return pos; }
    public InteractionHand getHand() { return hand; }
    public ItemStack getItemStack() { return getEntity().getItemInHand(hand); }
    public InteractionResult getCancellationResult() { return cancellationResult; }
    public void setCancellationResult(InteractionResult result) { cancellationResult = result; }

    /**
     * Has no useBlock or useItem results, which Forge's RightClickBlock offers so listeners can
     * deny either step.
     */
    public static class RightClickBlock extends PlayerInteractEvent {
        private final BlockHitResult hit;

        public RightClickBlock(Player player, InteractionHand hand, BlockPos pos, BlockHitResult hit) {
            super(player, hand, pos);
            this.hit = hit;
        }

        public BlockHitResult getHitVec() { return hit; }
    }

    public static class LeftClickBlock extends PlayerInteractEvent {
        private final Direction face;

        public LeftClickBlock(Player player, BlockPos pos, Direction face) {
            super(player, InteractionHand.MAIN_HAND, pos);
            this.face = face;
        }

        public Direction getFace() { return face; }
    }
}
