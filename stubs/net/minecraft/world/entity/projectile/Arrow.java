// Stand-in for net.minecraft.world.entity.projectile.Arrow: a plain stand-in, not the real one.
package net.minecraft.world.entity.projectile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/** An arrow that may carry a potion and custom effects, given to the living it hurts. */
public class Arrow extends AbstractArrow {
    /**
     * The potion and effects stay for good in this stub, while Minecraft's arrow drops them after
     * 600 ticks in the ground.
     */
    private Potion potion = Potions.EMPTY;
    private final List<MobEffectInstance> effects = new ArrayList<>();
    private int color = -1;

    public Arrow(EntityType<? extends Arrow> type, Level level) { super(type, level); }

    public Arrow(Level level, double x, double y, double z) { super(EntityType.ARROW, x, y, z, level); }

    public Arrow(Level level, LivingEntity shooter) { super(EntityType.ARROW, shooter, level); }

    public void m_36870_(MobEffectInstance effect) { effects.add(effect); }

    public void setEffectsFromItem(ItemStack stack) {
        potion = PotionUtils.m_43579_(stack);
        effects.clear();
        // The colour is left as it was here; Minecraft's arrow takes it from the stack's custom
        // colour or from its effects.
        effects.addAll(PotionUtils.getCustomEffects(stack));
    }

    public List<MobEffectInstance> getAllEffects() {
        List<MobEffectInstance> all = new ArrayList<>(potion.getEffects());
        all.addAll(effects);
        return all;
    }

    /** The potion's effects last an eighth as long (at least 1 tick); custom effects are given whole. */
    @Override
    protected void doPostHurtEffects(LivingEntity target) {
        for (MobEffectInstance effect : potion.getEffects()) {
            target.m_7292_(new MobEffectInstance(effect.getEffect(), Math.max(effect.m_19557_() / 8, 1), effect.getAmplifier()));
        }
        for (MobEffectInstance effect : effects) {
            target.m_7292_(new MobEffectInstance(effect.getEffect(), effect.m_19557_(), effect.getAmplifier()));
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (potion != Potions.EMPTY) tag.m_128359_("Potion", ForgeRegistries.POTIONS.getKey(potion).toString());
        if (color != -1) tag.m_128405_("Color", color);
        if (!effects.isEmpty()) {
            ListTag list = new ListTag();
            effects.forEach(effect -> list.add(effect.save(new CompoundTag())));
            tag.m_128365_("CustomPotionEffects", list);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("Potion")) potion = PotionUtils.byName(tag.m_128461_("Potion"));
        effects.clear();
        ListTag list = tag.m_128437_("CustomPotionEffects", 10);
        for (int i = 0; i < list.size(); i++) {
            MobEffectInstance effect = MobEffectInstance.load(list.m_128728_(i));
            if (effect != null) effects.add(effect);
        }
        if (tag.m_128441_("Color")) color = tag.m_128451_("Color");
    }
}
