// Stand-in for net.minecraft.world.entity.projectile.AbstractArrow: a plain stand-in, not the real one.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

/**
 * Flies with gravity 0.05 and drag 0.99 (0.6 in water); the first solid block or living entity on
 * its path posts ProjectileImpactEvent and, unless cancelled, is hit: a block holds it, an entity
 * is hurt and the arrow removed.
 */
public abstract class AbstractArrow extends Projectile {
    protected boolean f_36703_;
    public Pickup f_36705_ = Pickup.DISALLOWED;
    private double baseDamage = 2.0;
    private int knockback;
    private boolean crit;
    private boolean leftOwner;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) {
        this(type, level);
        m_6034_(x, y, z);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_(), level);
        m_5602_(shooter);
        if (shooter instanceof Player) f_36705_ = Pickup.ALLOWED;
    }

    public void m_36735_(int knockback) { this.knockback = knockback; }
    public int m_150123_() { return knockback; }
    public void m_36762_(boolean crit) { this.crit = crit; }
    public boolean m_36792_() { return crit; }
    public void m_36781_(double damage) { baseDamage = damage; }
    public double m_36789_() { return baseDamage; }
    public boolean isInGround() { return f_36703_; }

    @Override
    public void m_8119_() {
        baseTick();
        // An arrow in the ground does nothing more in this stub; Minecraft's own arrow despawns
        // after 1200 ticks there and falls again once the block holding it changes.
        if (f_36703_) return;
        Entity owner = m_19749_();
        if (!leftOwner) leftOwner = owner == null || !owner.m_20191_().m_82400_(1.0).intersects(m_20191_());
        Vec3 from = m_20182_();
        Vec3 to = from.m_82549_(m_20184_());
        HitResult hit = clipBlocks(from, to);
        if (hit != null) to = hit.m_82450_();
        double nearest = Double.MAX_VALUE;
        // Only living entities are tested here, unlike Minecraft, whose arrow can also hit
        // entities that are not living, such as end crystals.
        for (LivingEntity living : m_9236_().m_6443_(LivingEntity.class, new AABB(from, to).m_82400_(1.0),
                e -> e.m_6084_() && !e.m_5833_() && (leftOwner || e != owner))) {
            Vec3 point = living.m_20191_().m_82400_(0.3).clip(from, to);
            if (point != null && point.m_82557_(from) < nearest) {
                nearest = point.m_82557_(from);
                hit = new EntityHitResult(living, point);
            }
        }
        if (hit != null && !MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(this, hit))) {
            onHit(hit);
        }
        if (m_213877_()) return;
        Vec3 motion = m_20184_();
        m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
        double drag = m_20069_() ? 0.6 : 0.99;
        motion = motion.m_82490_(drag);
        if (!m_20068_()) motion = motion.m_82520_(0.0, -0.05, 0.0);
        m_20256_(motion);
    }

    /** The first solid block the segment enters, stepping a twentieth of a block at a time. */
    private BlockHitResult clipBlocks(Vec3 from, Vec3 to) {
        Vec3 delta = to.m_82546_(from);
        int steps = Math.max(1, (int) Math.ceil(delta.m_82553_() * 20));
        for (int i = 0; i <= steps; i++) {
            BlockPos pos = BlockPos.m_274446_(from.m_82549_(delta.m_82490_((double) i / steps)));
            if (!m_9236_().m_8055_(pos).isSolid()) continue;
            AABB cube = new AABB(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1);
            Vec3 point = cube.clip(from, to);
            if (point == null) point = from;
            return new BlockHitResult(point, faceOf(cube, point, delta), pos, false);
        }
        return null;
    }

    private static Direction faceOf(AABB cube, Vec3 p, Vec3 motion) {
        double eps = 1.0E-6;
        if (motion.f_82480_ < 0 && Math.abs(p.f_82480_ - cube.maxY) < eps) return Direction.UP;
        if (motion.f_82480_ > 0 && Math.abs(p.f_82480_ - cube.minY) < eps) return Direction.DOWN;
        if (motion.f_82479_ > 0 && Math.abs(p.f_82479_ - cube.minX) < eps) return Direction.WEST;
        if (motion.f_82479_ < 0 && Math.abs(p.f_82479_ - cube.maxX) < eps) return Direction.EAST;
        if (motion.f_82481_ > 0 && Math.abs(p.f_82481_ - cube.minZ) < eps) return Direction.NORTH;
        if (motion.f_82481_ < 0 && Math.abs(p.f_82481_ - cube.maxZ) < eps) return Direction.SOUTH;
        return Direction.m_122366_(-motion.f_82479_, -motion.f_82480_, -motion.f_82481_);
    }

    /** Stuck: it moves only the rest of the way to the hit point. */
    @Override
    protected void m_8060_(BlockHitResult hit) {
        Vec3 toHit = hit.m_82450_().m_82546_(m_20182_());
        m_20256_(toHit);
        Vec3 back = toHit.m_82541_().m_82490_(0.05);
        m_6034_(m_20185_() - back.f_82479_, m_20186_() - back.f_82480_, m_20189_() - back.f_82481_);
        f_36703_ = true;
        crit = false;
    }

    /** Damage is speed times base damage, rounded up; a burning arrow sets the target alight. */
    @Override
    protected void m_5790_(EntityHitResult hit) {
        Entity target = hit.m_82443_();
        // A critical arrow gets no random bonus damage in this stub; Minecraft adds a random 0 to
        // damage/2+1 on top.
        int damage = (int) Math.ceil(Math.min(m_20184_().m_82553_() * baseDamage, Integer.MAX_VALUE));
        if (isOnFire()) target.m_20254_(5);
        Entity owner = m_19749_();
        if (target.m_6469_(m_9236_().m_269111_().arrow(this, owner), damage)) {
            if (target instanceof LivingEntity living) {
                living.m_21317_(living.m_21234_() + 1);
                if (knockback > 0) {
                    // The push ignores the target's knockback resistance here, which Minecraft's
                    // arrow scales it by.
                    Vec3 push = m_20184_().m_82542_(1.0, 0.0, 1.0).m_82541_().m_82490_(knockback * 0.6);
                    living.m_20334_(living.m_20184_().f_82479_ + push.f_82479_, living.m_20184_().f_82480_ + 0.1, living.m_20184_().f_82481_ + push.f_82481_);
                }
                doPostHurtEffects(living);
            }
            m_146870_();
        } else {
            // The fire set above stays on a target that was not hurt; Minecraft puts back the
            // target's earlier fire ticks.
            m_20256_(m_20184_().m_82490_(-0.1));
        }
    }

    protected void doPostHurtEffects(LivingEntity target) {
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        tag.putDouble("damage", baseDamage);
        tag.m_128379_("crit", crit);
        tag.m_128379_("inGround", f_36703_);
        tag.m_128405_("pickup", f_36705_.ordinal());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("damage")) baseDamage = tag.getDouble("damage");
        crit = tag.m_128471_("crit");
        f_36703_ = tag.m_128471_("inGround");
        if (tag.m_128441_("pickup")) f_36705_ = Pickup.values()[tag.m_128451_("pickup")];
    }

    public enum Pickup {
        DISALLOWED, ALLOWED, CREATIVE_ONLY
    }
}
