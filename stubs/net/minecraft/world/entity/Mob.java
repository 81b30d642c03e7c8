// Stand-in for net.minecraft.world.entity.Mob: a plain stand-in, not the real one.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/** A mob keeps a target and strikes it with its attack damage once a second while in reach. */
public abstract class Mob extends LivingEntity {
    private LivingEntity target;
    private boolean aggressive;
    private int attackCooldown;

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

    public void m_6710_(LivingEntity target) { this.target = target; }
    public LivingEntity m_5448_() { return target; }
    public boolean m_5912_() { return aggressive; }
    public void setAggressive(boolean aggressive) { this.aggressive = aggressive; }

    public boolean m_7327_(Entity target) {
        float damage = (float) m_21051_(Attributes.f_22281_).getValue();
        return target.m_6469_(m_9236_().m_269111_().m_269333_(this), damage);
    }

    @Override
    protected void aiStep() {
        if (attackCooldown > 0) attackCooldown--;
        if (target != null && !target.m_6084_()) target = null;
        if (target != null && attackCooldown == 0) {
            double reach = m_6095_().getWidth() * 2.0;
            if (m_20280_(target) <= reach * reach + target.m_6095_().getWidth()) {
                m_7327_(target);
                attackCooldown = 20;
            }
        }
    }
}
