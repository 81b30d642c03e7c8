// Stand-in for net.minecraft.world.entity.ai.attributes.Attributes: a plain stand-in, not the real one.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute MAX_HEALTH = new Attribute("generic.max_health", 20.0);
    public static final Attribute f_22281_ = new Attribute("generic.attack_damage", 2.0);

    private Attributes() {
    }
}
