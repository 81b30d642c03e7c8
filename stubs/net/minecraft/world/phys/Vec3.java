// Stand-in for net.minecraft.world.phys.Vec3: a plain stand-in, not the real one.
package net.minecraft.world.phys;

public class Vec3 {
    public static final Vec3 f_82478_ = new Vec3(0, 0, 0);
    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;

    public Vec3(double x, double y, double z) {
        this.f_82479_ = x;
        this.f_82480_ = y;
        this.f_82481_ = z;
    }

    public Vec3 m_82490_(double f) { return new Vec3(f_82479_ * f, f_82480_ * f, f_82481_ * f); }
    public Vec3 m_82492_(double x, double y, double z) { return m_82520_(-x, -y, -z); }
    public Vec3 m_82520_(double x, double y, double z) { return new Vec3(f_82479_ + x, f_82480_ + y, f_82481_ + z); }
    public double m_82526_(Vec3 o) { return f_82479_ * o.f_82479_ + f_82480_ * o.f_82480_ + f_82481_ * o.f_82481_; }
    public Vec3 m_82541_() {
        double length = m_82553_();
        return length < 1.0E-4 ? f_82478_ : m_82490_(1.0 / length);
    }
    public Vec3 m_82542_(double x, double y, double z) { return new Vec3(f_82479_ * x, f_82480_ * y, f_82481_ * z); }
    public Vec3 m_82546_(Vec3 o) { return m_82492_(o.f_82479_, o.f_82480_, o.f_82481_); }
    public Vec3 m_82549_(Vec3 o) { return m_82520_(o.f_82479_, o.f_82480_, o.f_82481_); }
    public double m_82553_() { return Math.sqrt(m_82556_()); }
    public double m_82556_() { return m_82526_(this); }
    public double m_82557_(Vec3 o) { return m_82546_(o).m_82556_(); }
    public Vec3 m_165921_(Vec3 to, double delta) { return m_82549_(to.m_82546_(this).m_82490_(delta)); }
    public double m_165925_() { return f_82479_ * f_82479_ + f_82481_ * f_82481_; }

    @Override
    public boolean equals(Object o) {
        // Components are compared with ==, so 0.0 equals -0.0 and NaN never matches; Minecraft
        // compares them with Double.compare.
        return o instanceof Vec3 v && v.f_82479_ == f_82479_ && v.f_82480_ == f_82480_ && v.f_82481_ == f_82481_;
    }

    @Override
    public int hashCode() { return java.util.Objects.hash(f_82479_, f_82480_, f_82481_); }

    @Override
    public String toString() { return "(" + f_82479_ + ", " + f_82480_ + ", " + f_82481_ + ")"; }
}
