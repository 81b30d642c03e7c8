/*
 * Variant that calls m_20254_(100) on every arrow before launch and returns FIRE_ARROW_TNT's
 * default state as its display state; the count and ring spread come from the parent.
 */
package com.renriren;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class PrimedFireArrowTntEntity extends PrimedArrowTntEntity {
    public PrimedFireArrowTntEntity(EntityType<? extends PrimedFireArrowTntEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void configureArrow(Arrow arrow) {
        arrow.m_20254_(100);
    }

    @Override
    public BlockState getDisplayBlockState() {
        return ModContent.FIRE_ARROW_TNT.get().m_49966_();
    }
}
