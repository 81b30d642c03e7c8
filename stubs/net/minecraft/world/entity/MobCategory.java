// Stand-in for net.minecraft.world.entity.MobCategory: a plain stand-in, not the real one.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, CREATURE, AMBIENT, MISC
}
