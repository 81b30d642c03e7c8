// Stand-in for net.minecraft.core.particles.ParticleTypes: a plain stand-in, not the real one.
package net.minecraft.core.particles;

public final class ParticleTypes {
    /**
     * Bare records naming their id; the real types are registered and hold no id themselves.
     */
    public static final SimpleParticleType f_123753_ = new SimpleParticleType("item_slime");
    public static final SimpleParticleType f_123759_ = new SimpleParticleType("poof");
    public static final SimpleParticleType f_123760_ = new SimpleParticleType("portal");
    public static final SimpleParticleType f_123762_ = new SimpleParticleType("smoke");
    public static final SimpleParticleType f_123765_ = new SimpleParticleType("squid_ink");
    public static final SimpleParticleType f_123766_ = new SimpleParticleType("sweep_attack");
    public static final SimpleParticleType f_123783_ = new SimpleParticleType("ash");
    public static final SimpleParticleType f_123789_ = new SimpleParticleType("reverse_portal");
    public static final SimpleParticleType f_123790_ = new SimpleParticleType("white_ash");
    public static final SimpleParticleType f_123796_ = new SimpleParticleType("cloud");
    public static final SimpleParticleType f_123797_ = new SimpleParticleType("crit");
    public static final SimpleParticleType f_123816_ = new SimpleParticleType("fishing");

    private ParticleTypes() {
    }
}
