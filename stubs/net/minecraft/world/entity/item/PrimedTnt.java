// Stand-in for net.minecraft.world.entity.item.PrimedTnt: a plain stand-in, not the real one.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;

/** Falls, counts its fuse down from 80 and explodes with power 4 at 0. */
public class PrimedTnt extends Entity {
    private int fuse = 80;

    public PrimedTnt(EntityType<? extends PrimedTnt> type, Level level) { super(type, level); }

    public void m_32085_(int fuse) { this.fuse = fuse; }
    public int m_32100_() { return fuse; }

    @Override
    public void m_8119_() {
        if (!m_20068_()) m_20256_(m_20184_().m_82520_(0.0, -0.04, 0.0));
        m_6478_(MoverType.SELF, m_20184_());
        m_20256_(m_20184_().m_82490_(0.98));
        if (m_20096_()) m_20256_(m_20184_().m_82542_(0.7, -0.5, 0.7));
        if (--fuse <= 0) {
            m_146870_();
            // This explodes on either side, unlike Minecraft, which explodes only on the server.
            m_9236_().m_254849_(this, m_20185_(), m_20186_() + 0.0625, m_20189_(), 4.0F, Level.ExplosionInteraction.TNT);
        } else {
            m_20073_();
        }
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) { fuse = tag.m_128451_("Fuse"); }

    @Override
    protected void m_7380_(CompoundTag tag) { tag.m_128405_("Fuse", fuse); }
}
