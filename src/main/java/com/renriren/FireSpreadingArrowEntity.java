/*
 * Arrow subclass whose effects run only on the server. A block hit spreads fire once per arrow and
 * records a deployed flag in persistent data. An entity hit applies m_20254_(8) to the target and
 * spreads fire at the target's block position. Both hooks call super first, so normal arrow
 * handling happens before the effect.
 */
package com.renriren;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public final class FireSpreadingArrowEntity extends Arrow {
    /**
     * Guards spreadOnBlock so a later block hit by the same entity does nothing; it is an
     * in-memory field only, unlike the persistent flag set alongside it.
     */
    private boolean effectApplied;

    public FireSpreadingArrowEntity(EntityType<? extends FireSpreadingArrowEntity> type, Level level) {
        super(type, level);
    }

    public FireSpreadingArrowEntity(Level level, LivingEntity shooter) {
        this(ModContent.FIRE_SPREADING_ARROW_ENTITY.get(), level);
        m_5602_(shooter);
        // Start position is the shooter's x and z, with y at 0.1 below the value from m_20188_.
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_());
        m_20254_(100);
    }

    @Override
    protected void m_8060_(BlockHitResult hit) {
        super.m_8060_(hit);
        spreadOnBlock(hit);
    }

    void spreadOnBlock(BlockHitResult hit) {
        // This check must pass before the cast to ServerLevel below.
        if (m_9236_().m_5776_() || this.effectApplied) return;
        this.effectApplied = true;
        ProjectileEvents.spreadFire((ServerLevel)m_9236_(), hit);
        getPersistentData().m_128379_("renriren_fire_deployed", true);
    }

    @Override
    protected void m_5790_(EntityHitResult hit) {
        super.m_5790_(hit);
        igniteEntity(hit);
    }

    void igniteEntity(EntityHitResult hit) {
        // Unlike spreadOnBlock there is no once-only guard, so each entity hit repeats the ignite
        // and spread.
        if (m_9236_().m_5776_()) return;
        hit.m_82443_().m_20254_(8);
        ProjectileEvents.spreadFireAt((ServerLevel)m_9236_(), BlockPos.m_274446_(hit.m_82443_().m_20182_()));
    }
}
