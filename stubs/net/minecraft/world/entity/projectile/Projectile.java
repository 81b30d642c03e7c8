// Stand-in for net.minecraft.world.entity.projectile.Projectile: a plain stand-in, not the real one.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public void m_5602_(Entity owner) {
        this.owner = owner;
    }

    public Entity m_19749_() { return owner; }

    /** Motion along (x, y, z) at that speed, with a little gaussian spread. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 dir = new Vec3(x, y, z).m_82541_().m_82520_(m_9236_().f_46441_.m_188583_() * 0.0075 * inaccuracy,
                m_9236_().f_46441_.m_188583_() * 0.0075 * inaccuracy, m_9236_().f_46441_.m_188583_() * 0.0075 * inaccuracy);
        m_20256_(dir.m_82490_(velocity));
        setRot((float) Math.toDegrees(Math.atan2(dir.f_82479_, dir.f_82481_)), (float) Math.toDegrees(Math.atan2(dir.f_82480_, Math.sqrt(dir.m_165925_()))));
    }

    /** Aims from the shooter's angles and adds the shooter's own motion. */
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double x = -Math.sin(Math.toRadians(yRot)) * Math.cos(Math.toRadians(xRot));
        double y = -Math.sin(Math.toRadians(xRot + roll));
        double z = Math.cos(Math.toRadians(yRot)) * Math.cos(Math.toRadians(xRot));
        m_6686_(x, y, z, velocity, inaccuracy);
        Vec3 own = shooter.m_20184_();
        m_20256_(m_20184_().m_82520_(own.f_82479_, shooter.m_20096_() ? 0.0 : own.f_82480_, own.f_82481_));
    }

    protected void onHit(HitResult hit) {
        if (hit instanceof EntityHitResult entityHit) m_5790_(entityHit);
        else if (hit instanceof BlockHitResult blockHit) m_8060_(blockHit);
    }

    protected void m_5790_(EntityHitResult hit) {
    }

    /**
     * Empty in this stub, and AbstractArrow's override does not call it; Minecraft's Projectile
     * lets the block that was hit react to the projectile.
     */
    protected void m_8060_(BlockHitResult hit) {
    }
}
