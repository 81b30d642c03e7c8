/*
 * Variant whose arrows each receive, through m_36870_, a MobEffects.f_19614_ effect lasting 200
 * ticks at amplifier 1, with POISON_ARROW_TNT as its display state.
 */
package com.renriren;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class PrimedPoisonArrowTntEntity extends PrimedArrowTntEntity {
    public PrimedPoisonArrowTntEntity(EntityType<? extends PrimedPoisonArrowTntEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void configureArrow(Arrow arrow) {
        arrow.m_36870_(new MobEffectInstance(MobEffects.f_19614_, 200, 1));
    }

    /**
     * Returns the same 200 as the parent, so this ring is as dense as the other variants.
     */
    @Override
    protected int arrowCount() {
        return 200;
    }

    @Override
    public BlockState getDisplayBlockState() {
        return ModContent.POISON_ARROW_TNT.get().m_49966_();
    }
}
