// Stand-in for net.minecraft.world.item.PotionItem: a plain stand-in, not the real one.
package net.minecraft.world.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;

public class PotionItem extends Item {
    public PotionItem(Properties properties) { super(properties); }

    @Override
    public int getUseDuration(ItemStack stack) { return 32; }

    @Override
    public String getDescriptionId(ItemStack stack) { return PotionUtils.m_43579_(stack).m_43492_(super.getDescriptionId(stack) + ".effect."); }

    /** Drinking gives the potion's effects and leaves a glass bottle. */
    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity drinker) {
        for (MobEffectInstance effect : PotionUtils.m_43547_(stack)) {
            drinker.m_7292_(new MobEffectInstance(effect.getEffect(), effect.m_19557_(), effect.getAmplifier()));
        }
        if (drinker instanceof Player player && player.m_150110_().f_35937_) return stack;
        // Unlike Minecraft, the stack is not shrunk and a bottle replaces it whatever its count.
        return new ItemStack(Items.f_42590_);
    }
}
