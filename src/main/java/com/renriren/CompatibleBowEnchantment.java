/*
 * Base class for bow enchantments on the main hand; its override returns true for every
 * enchantment except this same instance.
 */
package com.renriren;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class CompatibleBowEnchantment extends Enchantment {
  public CompatibleBowEnchantment(Rarity rarity) {
    super(rarity, EnchantmentCategory.BOW, new EquipmentSlot[] { EquipmentSlot.MAINHAND });
  }

  @Override
  protected boolean m_5975_(Enchantment other) {
    return other != this;
  }
}
