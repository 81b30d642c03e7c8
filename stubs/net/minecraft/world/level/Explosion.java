// Stand-in for net.minecraft.world.level.Explosion: a plain stand-in, not the real one.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** What the level records of a blast: where, how strong, and who caused it. */
public record Explosion(Entity source, Vec3 position, float radius, Level.ExplosionInteraction interaction) {
}
