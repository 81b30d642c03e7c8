// Stand-in for net.minecraft.world.item.alchemy.Potion: a plain stand-in, not the real one.
package net.minecraft.world.item.alchemy;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.registries.ForgeRegistries;

public class Potion {
    private final String name;
    private final List<MobEffectInstance> effects;

    public Potion(@Nullable String name, MobEffectInstance... effects) {
        this.name = name;
        this.effects = List.of(effects);
    }

    public Potion(MobEffectInstance... effects) { this(null, effects); }

    public List<MobEffectInstance> getEffects() { return effects; }

    public String m_43492_(String prefix) { return prefix + (name != null ? name : ForgeRegistries.POTIONS.getKey(this).m_135815_()); }
}
