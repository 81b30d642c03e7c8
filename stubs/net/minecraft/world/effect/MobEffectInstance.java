// Stand-in for net.minecraft.world.effect.MobEffectInstance: a plain stand-in, not the real one.
package net.minecraft.world.effect;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private final int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffect getEffect() { return effect; }
    public int m_19557_() { return duration; }
    public int getAmplifier() { return amplifier; }

    /** Applies the effect when its tick is due, counts down, and says whether any time is left. */
    public boolean tick(LivingEntity living) {
        // A duration of -1 ends at once here; Minecraft treats -1 as infinite and keeps the
        // effect.
        if (duration > 0) {
            if (effect.m_6584_(duration, amplifier)) effect.m_6742_(living, amplifier);
            duration--;
        }
        return duration > 0;
    }

    public CompoundTag save(CompoundTag tag) {
        tag.m_128359_("Id", ForgeRegistries.MOB_EFFECTS.getKey(effect).toString());
        tag.m_128405_("Amplifier", amplifier);
        tag.m_128405_("Duration", duration);
        return tag;
    }

    public static MobEffectInstance load(CompoundTag tag) {
        MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(tag.m_128461_("Id")));
        return effect == null ? null : new MobEffectInstance(effect, tag.m_128451_("Duration"), tag.m_128451_("Amplifier"));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MobEffectInstance i && i.effect == effect && i.duration == duration && i.amplifier == amplifier;
    }

    @Override
    public int hashCode() { return java.util.Objects.hash(effect, duration, amplifier); }

    @Override
    public String toString() { return ForgeRegistries.MOB_EFFECTS.getKey(effect) + " x " + duration + ", amplifier " + amplifier; }
}
