// Stand-in for net.minecraft.world.level.block.TntBlock: a plain stand-in, not the real one.
package net.minecraft.world.level.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class TntBlock extends Block {
    public TntBlock(Properties properties) { super(properties); }

    @Override
    public void onCaughtFire(BlockState state, Level level, BlockPos pos, @Nullable Direction face, @Nullable LivingEntity igniter) {
        // Unlike Minecraft, this stub does not make the igniter the owner, plays no sound and has
        // no client-side check.
        prime(level, pos, false);
    }

    @Override
    public void m_7592_(Level level, BlockPos pos, Explosion explosion) { prime(level, pos, true); }

    private void prime(Level level, BlockPos pos, boolean chain) {
        PrimedTnt primed = EntityType.TNT.m_20615_(level);
        primed.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        if (chain) primed.m_32085_(level.f_46441_.m_188503_(primed.m_32100_() / 4) + primed.m_32100_() / 8);
        level.m_7967_(primed);
    }

    /** What flint and steel does: the block catches fire and is removed. */
    public static void light(Level level, BlockPos pos, @Nullable LivingEntity igniter) {
        BlockState state = level.m_8055_(pos);
        state.m_60734_().onCaughtFire(state, level, pos, Direction.UP, igniter);
        level.m_7471_(pos, false);
    }
}
