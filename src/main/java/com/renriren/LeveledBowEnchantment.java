/*
 * CompatibleBowEnchantment subclass with caller-chosen rarity whose m_6586_ override returns 3.
 */
package com.renriren;

import net.minecraft.world.item.enchantment.Enchantment;

public final class LeveledBowEnchantment extends CompatibleBowEnchantment {

    public LeveledBowEnchantment(Enchantment.Rarity rarity) {
        super(rarity);
    }

    @Override
    public int m_6586_() {
        return 3;
    }
}
