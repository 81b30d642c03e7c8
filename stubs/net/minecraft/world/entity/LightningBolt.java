// Stand-in for net.minecraft.world.entity.LightningBolt: a plain stand-in, not the real one.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/** A bolt lasts two ticks; unless visual only, it hurts the living within 3 blocks by 5. */
public class LightningBolt extends Entity {
    private boolean visualOnly;
    private ServerPlayer cause;
    private int life = 2;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) { super(type, level); }

    public void m_20874_(boolean visualOnly) { this.visualOnly = visualOnly; }
    public void m_20879_(ServerPlayer cause) { this.cause = cause; }
    public ServerPlayer getCause() { return cause; }

    @Override
    public void m_8119_() {
        if (!visualOnly && life == 2) {
            for (LivingEntity living : m_9236_().m_6443_(LivingEntity.class, m_20191_().m_82400_(3.0), e -> true)) {
                living.m_6469_(m_9236_().m_269111_().m_269548_(), 5.0F);
            }
        }
        if (--life <= 0) m_146870_();
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }
}
