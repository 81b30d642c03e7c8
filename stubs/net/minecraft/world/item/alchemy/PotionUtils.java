// Stand-in for net.minecraft.world.item.alchemy.PotionUtils: a plain stand-in, not the real one.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** A stack's potion is its "Potion" tag (a registry id); custom effects sit under CustomPotionEffects. */
public final class PotionUtils {
    private PotionUtils() {
    }

    public static ItemStack m_43549_(ItemStack stack, Potion potion) {
        if (potion == Potions.EMPTY) {
            if (stack.m_41783_() != null) stack.m_41783_().m_128473_("Potion");
        } else {
            stack.m_41784_().m_128359_("Potion", ForgeRegistries.POTIONS.getKey(potion).toString());
        }
        return stack;
    }

    public static Potion m_43579_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag == null ? Potions.EMPTY : byName(tag.m_128461_("Potion"));
    }

    public static Potion byName(String id) {
        Potion potion;
        try {
            potion = ForgeRegistries.POTIONS.getValue(new ResourceLocation(id));
        } catch (RuntimeException invalid) {
            potion = null;
        }
        return potion == null ? Potions.EMPTY : potion;
    }

    public static List<MobEffectInstance> getCustomEffects(ItemStack stack) {
        List<MobEffectInstance> effects = new ArrayList<>();
        CompoundTag tag = stack.m_41783_();
        ListTag list = tag == null ? new ListTag() : tag.m_128437_("CustomPotionEffects", 10);
        for (int i = 0; i < list.size(); i++) {
            MobEffectInstance effect = MobEffectInstance.load(list.m_128728_(i));
            if (effect != null) effects.add(effect);
        }
        return effects;
    }

    public static List<MobEffectInstance> m_43547_(ItemStack stack) {
        List<MobEffectInstance> effects = new ArrayList<>(m_43579_(stack).getEffects());
        effects.addAll(getCustomEffects(stack));
        return effects;
    }
}
