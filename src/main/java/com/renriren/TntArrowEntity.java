/*
 * Arrow that detonates on hitting a block or an entity, creating a TNT-type explosion of strength
 * 4 at its position, with its owner passed in, and then removing itself. The detonated flag and
 * the m_5776_ check limit this to one server-side explosion per arrow. The shooter constructor
 * sets the owner, places the arrow at m_20188_ minus 0.1, and sets TntArrowItem.TNT_TAG to true;
 * detonate sets it back to false.
 */
package com.renriren;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public final class TntArrowEntity extends Arrow {
    /**
     * Set on the first detonation so later hit callbacks cannot cause a second explosion.
     */
    private boolean detonated;

    public TntArrowEntity(EntityType<? extends TntArrowEntity> type, Level level) {
        super(type, level);
    }

    public TntArrowEntity(Level level, LivingEntity shooter) {
        this(ModContent.TNT_ARROW_ENTITY.get(), level);
        this.m_5602_(shooter);
        this.m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        this.getPersistentData().m_128379_(TntArrowItem.TNT_TAG, true);
    }

    @Override
    protected void m_8060_(BlockHitResult result) { detonate(); }

    @Override
    protected void m_5790_(EntityHitResult result) { detonate(); }

    private void detonate() {
        if (detonated || this.m_9236_().m_5776_()) return;
        detonated = true;
        this.getPersistentData().m_128379_(TntArrowItem.TNT_TAG, false);
        Entity owner = this.m_19749_();
        this.m_9236_().m_254849_(owner, this.m_20185_(), this.m_20186_(), this.m_20189_(), 4.0F, Level.ExplosionInteraction.TNT);
        this.m_146870_();
    }
}
