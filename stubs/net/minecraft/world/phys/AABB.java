// Stand-in for net.minecraft.world.phys.AABB: a plain stand-in, not the real one.
package net.minecraft.world.phys;

public class AABB {
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2); minY = Math.min(y1, y2); minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2); maxY = Math.max(y1, y2); maxZ = Math.max(z1, z2);
    }

    public AABB(Vec3 a, Vec3 b) { this(a.f_82479_, a.f_82480_, a.f_82481_, b.f_82479_, b.f_82480_, b.f_82481_); }

    public AABB m_82383_(Vec3 o) {
        return new AABB(minX + o.f_82479_, minY + o.f_82480_, minZ + o.f_82481_, maxX + o.f_82479_, maxY + o.f_82480_, maxZ + o.f_82481_);
    }

    public AABB m_82400_(double d) { return new AABB(minX - d, minY - d, minZ - d, maxX + d, maxY + d, maxZ + d); }

    public boolean intersects(AABB o) {
        return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
    }

    /** Where the segment from a to b first enters this box, or null (also when a is already inside). */
    public Vec3 clip(Vec3 a, Vec3 b) {
        // Gives null where the segment does not hit the box, while the real AABB.clip returns an
        // Optional<Vec3> that is empty then.
        if (a.f_82479_ > minX && a.f_82479_ < maxX && a.f_82480_ > minY && a.f_82480_ < maxY && a.f_82481_ > minZ && a.f_82481_ < maxZ) return null;
        double t0 = 0, t1 = 1;
        double[] from = {a.f_82479_, a.f_82480_, a.f_82481_};
        double[] delta = {b.f_82479_ - a.f_82479_, b.f_82480_ - a.f_82480_, b.f_82481_ - a.f_82481_};
        double[] lo = {minX, minY, minZ};
        double[] hi = {maxX, maxY, maxZ};
        for (int axis = 0; axis < 3; axis++) {
            if (Math.abs(delta[axis]) < 1.0E-9) {
                if (from[axis] < lo[axis] || from[axis] > hi[axis]) return null;
                continue;
            }
            double ta = (lo[axis] - from[axis]) / delta[axis];
            double tb = (hi[axis] - from[axis]) / delta[axis];
            t0 = Math.max(t0, Math.min(ta, tb));
            t1 = Math.min(t1, Math.max(ta, tb));
            if (t0 > t1) return null;
        }
        return new Vec3(from[0] + delta[0] * t0, from[1] + delta[1] * t0, from[2] + delta[2] * t0);
    }
}
