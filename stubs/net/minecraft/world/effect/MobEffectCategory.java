// Stand-in for net.minecraft.world.effect.MobEffectCategory: a plain stand-in, not the real one.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL, HARMFUL, NEUTRAL
}
