/*
 * Variant whose arrows each receive, through m_36870_, a MobEffects.f_19615_ effect lasting 200
 * ticks at amplifier 1, and whose display state comes from DECAY_ARROW_TNT. Arrow count and spread
 * are inherited.
 */
package com.renriren;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class PrimedDecayArrowTntEntity extends PrimedArrowTntEntity {
    public PrimedDecayArrowTntEntity(EntityType<? extends PrimedDecayArrowTntEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void configureArrow(Arrow arrow) {
        arrow.m_36870_(new MobEffectInstance(MobEffects.f_19615_, 200, 1));
    }

    @Override
    public BlockState getDisplayBlockState() {
        return ModContent.DECAY_ARROW_TNT.get().m_49966_();
    }
}
