// Stand-in for net.minecraft.world.entity.monster.EnderMan: a plain stand-in, not the real one.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityTeleportEvent;

public class EnderMan extends Mob implements Enemy {
    public EnderMan(EntityType<? extends EnderMan> type, Level level) { super(type, level); }

    /** A random jump of up to 32 blocks each way; EntityTeleportEvent.EnderEntity may refuse it. */
    public boolean m_32529_() {
        double x = m_20185_() + (m_9236_().f_46441_.m_188500_() - 0.5) * 64.0;
        double y = m_20186_() + (m_9236_().f_46441_.m_188503_(64) - 32);
        double z = m_20189_() + (m_9236_().f_46441_.m_188500_() - 0.5) * 64.0;
        EntityTeleportEvent.EnderEntity event = new EntityTeleportEvent.EnderEntity(this, x, y, z);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        m_6021_(event.getTargetX(), event.getTargetY(), event.getTargetZ());
        return true;
    }
}
