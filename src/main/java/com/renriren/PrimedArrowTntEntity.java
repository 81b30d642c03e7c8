/*
 * Acts as a primed entity that counts down an 80-tick fuse and then removes itself. On the server
 * side it spawns a ring of arrows, and the shown tick never creates an explosion. tick applies its
 * own gravity, damping and ground bounce. Subclasses change the arrows through arrowCount and
 * configureArrow, and override getDisplayBlockState to return their own ModContent block.
 */
package com.renriren;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class PrimedArrowTntEntity extends PrimedTnt {
    public PrimedArrowTntEntity(EntityType<? extends PrimedArrowTntEntity> type, Level level) {
        super(type, level);
        // Starts with 0.2 upward motion and an 80-tick fuse.
        this.m_20334_(0.0, 0.2, 0.0);
        this.m_32085_(80);
    }

    /**
     * Replaces the inherited tick without calling it. Each tick adds -0.04 to vertical motion
     * unless m_20068_ is set, moves, multiplies motion by 0.98, and when m_20096_ holds scales it
     * by (0.7, -0.5, 0.7). The fuse then drops by one.
     */
    @Override
    public void m_8119_() {
        if (!this.m_20068_()) {
            this.m_20256_(this.m_20184_().m_82520_(0.0, -0.04, 0.0));
        }
        this.m_6478_(MoverType.SELF, this.m_20184_());
        this.m_20256_(this.m_20184_().m_82490_(0.98));
        if (this.m_20096_()) {
            this.m_20256_(this.m_20184_().m_82542_(0.7, -0.5, 0.7));
        }

        int fuse = this.m_32100_() - 1;
        this.m_32085_(fuse);
        // At zero the entity is removed and the tick returns before the particle step. Arrows are
        // released only where m_5776_ is false, the side on which the level is cast to
        // ServerLevel.
        if (fuse <= 0) {
            this.m_146870_();
            if (!this.m_9236_().m_5776_()) releaseArrows((ServerLevel) this.m_9236_());
            return;
        }

        this.m_20073_();
        if (this.m_9236_().m_5776_()) {
            this.m_9236_().m_7106_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(), 0.0, 0.0, 0.0);
        }
    }

    /**
     * Aims arrow i at 2π·i/count plus a jitter scaled by 0.08, so the arrows spread evenly around
     * a circle. index % 3 picks one of three bands that raise both speeds: band 0 starts at
     * horizontal 0.72 and vertical 0.18, band 2 at 1.08 and 0.62, each plus a random part scaled
     * by 0.12 and 0.10. A count of 0 spawns nothing.
     */
    protected void releaseArrows(ServerLevel level) {
        int count = arrowCount();
        for (int index = 0; index < count; index++) {
            int band = index % 3;
            double angle = Math.PI * 2.0 * index / count + level.f_46441_.m_188500_() * 0.08;
            double horizontalSpeed = 0.72 + band * 0.18 + level.f_46441_.m_188500_() * 0.12;
            double verticalSpeed = 0.18 + band * 0.22 + level.f_46441_.m_188500_() * 0.10;
            Arrow arrow = new Arrow(level, this.m_20185_(), this.m_20186_() + 0.55, this.m_20189_());
            arrow.m_36781_(5.0);
            arrow.m_36735_(1);
            // configureArrow runs after the base settings but before velocity is set and the arrow
            // is added to the level, so a subclass can override the damage, m_36735_ or pickup
            // values.
            arrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
            configureArrow(arrow);
            arrow.m_20334_(Math.cos(angle) * horizontalSpeed, verticalSpeed, Math.sin(angle) * horizontalSpeed);
            level.m_7967_(arrow);
        }
    }

    /**
     * Returns the number of arrows released; subclasses may override it.
     */
    protected int arrowCount() {
        return 200;
    }

    /**
     * Empty hook that lets subclasses change each arrow before launch.
     */
    protected void configureArrow(Arrow arrow) {
    }

    public BlockState getDisplayBlockState() {
        return ModContent.ARROW_TNT.get().m_49966_();
    }
}
