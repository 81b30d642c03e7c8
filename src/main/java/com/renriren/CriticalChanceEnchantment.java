/*
 * Declares a rare main-hand enchantment in the BREAKABLE category whose overrides admit stacks
 * passing m_41763_ unless their item is an ArmorItem.
 */
package com.renriren;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public final class CriticalChanceEnchantment extends Enchantment {

    public CriticalChanceEnchantment() {
        super(Rarity.RARE, EnchantmentCategory.BREAKABLE, new EquipmentSlot[] { EquipmentSlot.MAINHAND });
    }

    @Override
    public int m_6586_() {
        return 3;
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        return stack.m_41763_() && !(stack.m_41720_() instanceof ArmorItem);
    }

    @Override
    protected boolean m_5975_(Enchantment other) {
        // True for any other enchantment, false only when compared with this same instance.
        return other != this;
    }
}
