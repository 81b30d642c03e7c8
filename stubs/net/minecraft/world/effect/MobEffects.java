// Stand-in for net.minecraft.world.effect.MobEffects: a plain stand-in, not the real one.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public final class MobEffects {
    /** Poison: 1 magic damage every 25 >> amplifier ticks, never below 1 health. */
    public static final MobEffect f_19614_ = register("poison", new MobEffect(MobEffectCategory.HARMFUL, 0x87A363) {
        @Override
        public void m_6742_(LivingEntity living, int amplifier) {
            if (living.getHealth() > 1.0F) living.m_6469_(living.m_9236_().m_269111_().m_269425_(), 1.0F);
        }

        @Override
        public boolean m_6584_(int duration, int amplifier) { return duration % Math.max(1, 25 >> amplifier) == 0; }
    });
    /** Wither: 1 damage every 40 >> amplifier ticks. */
    public static final MobEffect f_19615_ = register("wither", new MobEffect(MobEffectCategory.HARMFUL, 0x352A27) {
        @Override
        public void m_6742_(LivingEntity living, int amplifier) {
            living.m_6469_(living.m_9236_().m_269111_().named("wither"), 1.0F);
        }

        @Override
        public boolean m_6584_(int duration, int amplifier) { return duration % Math.max(1, 40 >> amplifier) == 0; }
    });

    private MobEffects() {
    }

    private static MobEffect register(String id, MobEffect effect) {
        return ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation(id), effect);
    }
}
