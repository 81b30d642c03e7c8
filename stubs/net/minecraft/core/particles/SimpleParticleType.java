// Stand-in for net.minecraft.core.particles.SimpleParticleType: a plain stand-in, not the real one.
package net.minecraft.core.particles;

public record SimpleParticleType(String id) implements ParticleOptions {
}
