// Stand-in for net.minecraft.world.damagesource.DamageSources: a plain stand-in, not the real one.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    public DamageSource m_269425_() { return new DamageSource("magic", null, null); }
    public DamageSource m_269548_() { return new DamageSource("lightningBolt", null, null); }
    public DamageSource m_269333_(LivingEntity attacker) { return new DamageSource("mob", attacker, attacker); }
    /**
     * A null owner makes the arrow the causing entity; Minecraft leaves it null.
     */
    public DamageSource arrow(Entity arrow, Entity owner) { return new DamageSource("arrow", arrow, owner == null ? arrow : owner); }
    public DamageSource explosion(Entity source) { return new DamageSource("explosion", source, source); }
    public DamageSource named(String type) { return new DamageSource(type, null, null); }
}
