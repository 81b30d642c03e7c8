/*
 * Ladder variant that can exist anywhere: its placement check always passes, and a neighbor change
 * never replaces it, because the update returns the same state.
 */
package com.renriren;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;

public final class FreeHangingLadderBlock extends LadderBlock {
    public FreeHangingLadderBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState,
                              LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // When the inherited f_54338_ property is true, a tick of Fluids.f_76193_ is scheduled at
        // this position with that fluid's own delay from m_6718_. In every case the state comes
        // back unchanged, so no neighbor update removes the block.
        if (state.m_61143_(f_54338_)) {
            level.m_186469_(pos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
        }
        return state;
    }
}
