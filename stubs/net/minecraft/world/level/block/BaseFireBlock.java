// Stand-in for net.minecraft.world.level.block.BaseFireBlock: a plain stand-in, not the real one.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

/** Fire: survives only on a solid block. */
public class BaseFireBlock extends Block {
    public BaseFireBlock(Properties properties) { super(properties); }

    public static BlockState m_49245_(BlockGetter level, BlockPos pos) { return Blocks.FIRE.m_49966_(); }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) { return level.m_8055_(pos.below()).isSolid(); }
}
