/*
 * Bow enchantment shared by the multi-shot variants: it keeps the parent's compatibility test and
 * adds that two multi-shot enchantments coexist only when their kind strings are equal.
 */
package com.renriren;

import net.minecraft.world.item.enchantment.Enchantment;

public final class MultiShotEnchantment extends CompatibleBowEnchantment {
    private final String kind;

    public MultiShotEnchantment(String kind, Enchantment.Rarity rarity) {
        super(rarity);
        this.kind = kind;
    }

    @Override
    protected boolean m_5975_(Enchantment other) {
        return super.m_5975_(other) && (!(other instanceof MultiShotEnchantment multi) || kind.equals(multi.kind));
    }
}
