/*
 * Bow enchantment of RARE rarity. m_6586_ returns 3, m_6183_ starts at 15 and rises 12 per level,
 * and m_6175_ adds 20, so level 3 spans 39 to 59.
 */
package com.renriren;

import net.minecraft.world.item.enchantment.Enchantment;

public final class RicochetEnchantment extends CompatibleBowEnchantment {
    public RicochetEnchantment() {
        super(Enchantment.Rarity.RARE);
    }

    @Override public int m_6586_() { return 3; }
    @Override public int m_6183_(int level) { return 15 + (level - 1) * 12; }
    @Override public int m_6175_(int level) { return m_6183_(level) + 20; }
}
