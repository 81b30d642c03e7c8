/*
 * Arrow subclass that tries once, on the server, to build a ladder column when it hits a block,
 * using the last velocity it had while moving. If that attempt places nothing, the tick hook
 * retries every tick while f_36703_ is set, until something is placed. A persistent flag records
 * success, so a reloaded arrow does not build again.
 */
package com.renriren;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class LadderArrowEntity extends Arrow {
    /**
     * Becomes true only when ProjectileEvents reports more than zero placements. It is
     * memory-only, which is why the tick check also reads the persistent flag.
     */
    private boolean ladderBuilt;
    /**
     * Starts as Vec3.f_82478_ and is refreshed each tick while the arrow is moving, so the value
     * from the last moving tick is still there after it stops.
     */
    private Vec3 lastFlightVelocity = Vec3.f_82478_;

    public LadderArrowEntity(EntityType<? extends LadderArrowEntity> type, Level level) {
        super(type, level);
    }

    public LadderArrowEntity(Level level, LivingEntity shooter) {
        this(ModContent.LADDER_ARROW_ENTITY.get(), level);
        m_5602_(shooter);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_());
    }

    @Override
    protected void m_8060_(BlockHitResult hit) {
        super.m_8060_(hit);
        deployLadder(hit);
    }

    void deployLadder(BlockHitResult hit) {
        if (m_9236_().m_5776_() || this.ladderBuilt) return;
        // A result of 0 leaves ladderBuilt false, which lets the tick fallback try again.
        this.ladderBuilt = ProjectileEvents.buildLadderColumn((ServerLevel)m_9236_(), hit, this.lastFlightVelocity) > 0;
        if (this.ladderBuilt) getPersistentData().m_128379_("renriren_ladder_deployed", true);
    }

    @Override
    public void m_8119_() {
        // Recorded before super runs, so it holds the motion from before this tick's movement and
        // any hit. The 0.001 threshold on m_82556_ keeps a nearly stopped arrow from overwriting
        // it.
        if (m_20184_().m_82556_() > 0.001D) this.lastFlightVelocity = m_20184_();
        super.m_8119_();
        // Fallback for an arrow with f_36703_ set that has not built yet, also across a reload,
        // where only the saved deployed flag remains. It retries every tick until something is
        // placed.
        if (m_9236_().m_5776_() || !this.f_36703_ || this.ladderBuilt || getPersistentData().m_128471_("renriren_ladder_deployed")) return;
        // The fallback builds from the arrow's own block position, because no hit result is
        // available here.
        this.ladderBuilt = ProjectileEvents.buildLadderColumnFromEmbeddedArrow((ServerLevel)m_9236_(), m_20183_(), this.lastFlightVelocity) > 0;
        if (this.ladderBuilt) getPersistentData().m_128379_("renriren_ladder_deployed", true);
    }
}
