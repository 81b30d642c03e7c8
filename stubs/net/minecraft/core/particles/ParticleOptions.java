// Stand-in for net.minecraft.core.particles.ParticleOptions: a plain stand-in, not the real one.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
