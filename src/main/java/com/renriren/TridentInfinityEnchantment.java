/*
 * Defines a common-rarity trident enchantment for the main hand that accepts only stacks whose
 * item is a TridentItem, with m_6586_ fixed at 1.
 */
package com.renriren;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;

public final class TridentInfinityEnchantment extends Enchantment {
    public TridentInfinityEnchantment() {
        super(Rarity.COMMON, EnchantmentCategory.TRIDENT, new EquipmentSlot[] { EquipmentSlot.MAINHAND });
    }

    @Override
    public int m_6586_() {
        return 1;
    }

    public boolean m_6081_(ItemStack stack) {
        return stack.m_41720_() instanceof TridentItem;
    }

    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        // Delegating to m_6081_ keeps the enchanting-table check identical to the general stack
        // check, so changing one changes both.
        return this.m_6081_(stack);
    }

    @Override
    protected boolean m_5975_(Enchantment enchantment) {
        // Only this one enchantment is refused; every other falls through to the superclass rule.
        if (enchantment == Enchantments.f_44955_) {
            return false;
        }
        return super.m_5975_(enchantment);
    }
}
