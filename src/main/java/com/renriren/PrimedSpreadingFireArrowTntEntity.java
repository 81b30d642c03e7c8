/*
 * Variant that calls m_20254_(100) on each arrow and also sets the boolean
 * "renriren_fire_spreading" in that arrow's persistent data; its display state comes from
 * SPREADING_FIRE_ARROW_TNT.
 */
package com.renriren;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class PrimedSpreadingFireArrowTntEntity extends PrimedArrowTntEntity {
    public PrimedSpreadingFireArrowTntEntity(EntityType<? extends PrimedSpreadingFireArrowTntEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void configureArrow(Arrow arrow) {
        arrow.m_20254_(100);
        arrow.getPersistentData().m_128379_("renriren_fire_spreading", true);
    }

    @Override
    public BlockState getDisplayBlockState() {
        return ModContent.SPREADING_FIRE_ARROW_TNT.get().m_49966_();
    }
}
