/*
 * Harmful mob effect that acts only on the server, at the last tick and on every 20th tick of
 * remaining duration. At the end it calls m_6074_ on the entity. Before that, a Mob is retargeted
 * each time to the nearest eligible living entity in an area sized by 24.0 around it.
 */
package com.renriren;

import java.util.Comparator;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public final class FrenzyMobEffect extends MobEffect {
    public FrenzyMobEffect() {
        super(MobEffectCategory.HARMFUL, 0xD4142A);
    }

    @Override
    public void m_6742_(LivingEntity living, int amplifier) {
        if (living.m_9236_().m_5776_()) return;

        MobEffectInstance instance = living.m_21124_(this);
        // When the remaining duration from m_19557_ is at most 1, the entity gets m_6074_ and no
        // retargeting happens; m_6584_ guarantees a call at duration 1.
        if (instance != null && instance.m_19557_() <= 1) {
            living.m_6074_();
            return;
        }

        if (!(living instanceof Mob mob)) return;
        // Candidates exclude the mob itself, entities failing m_6084_, entities passing m_5833_
        // and entities for which m_7307_(mob) is true. The candidate with the smallest m_20280_
        // value from the mob wins. With no candidate the current target is left as it is.
        LivingEntity target = living.m_9236_().m_6443_(LivingEntity.class, living.m_20191_().m_82400_(24.0D),
                candidate -> candidate != mob && candidate.m_6084_() && !candidate.m_5833_() && !candidate.m_7307_(mob))
                .stream()
                .min(Comparator.comparingDouble(mob::m_20280_))
                .orElse(null);
        if (target != null) mob.m_6710_(target);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Example: a 100-tick effect runs at remaining durations 100, 80, 60, 40, 20 and 1.
        return duration == 1 || duration % 20 == 0;
    }
}
