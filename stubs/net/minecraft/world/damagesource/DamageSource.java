// Stand-in for net.minecraft.world.damagesource.DamageSource: a plain stand-in, not the real one.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

/** A kind of damage, what dealt it directly and who is responsible. */
public record DamageSource(String type, Entity direct, Entity causing) {
    public Entity m_7639_() { return causing; }
}
