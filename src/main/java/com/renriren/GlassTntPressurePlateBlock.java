/*
 * Pressure plate that senses every entity and, on the server, passes each activation to
 * TntPlateEvents.trigger with its position. When the block at its position becomes a different
 * block, its entry in TntPlateLinkData is removed by packed position, so links do not outlive the
 * plate.
 */
package com.renriren;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public final class GlassTntPressurePlateBlock extends PressurePlateBlock {
    public GlassTntPressurePlateBlock(BlockBehaviour.Properties properties) {
        super(PressurePlateBlock.Sensitivity.EVERYTHING, properties, BlockSetType.f_271479_);
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        super.m_7892_(state, level, pos, entity);
        // The block at pos is checked after super runs, so the trigger fires only if the plate is
        // still there.
        if (level instanceof ServerLevel serverLevel && level.m_8055_(pos).m_60713_(this)) {
            TntPlateEvents.trigger(serverLevel, pos);
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Comparing blocks rather than states keeps the links when only the plate's own state
        // changes, such as being pressed.
        if (state.m_60734_() != newState.m_60734_() && level instanceof ServerLevel serverLevel) {
            TntPlateLinkData.get(serverLevel).removePlate(pos.m_121878_());
        }
        super.m_6810_(state, level, pos, newState, movedByPiston);
    }
}
