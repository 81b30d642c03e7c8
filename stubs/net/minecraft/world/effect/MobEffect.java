// Stand-in for net.minecraft.world.effect.MobEffect: a plain stand-in, not the real one.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffect {
    /**
     * Category and color are dropped; Minecraft stores both.
     */
    protected MobEffect(MobEffectCategory category, int color) {
    }

    public void m_6742_(LivingEntity living, int amplifier) {
    }

    public boolean m_6584_(int duration, int amplifier) { return false; }

    public String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(this);
        return "effect." + id.m_135827_() + "." + id.m_135815_();
    }
}
