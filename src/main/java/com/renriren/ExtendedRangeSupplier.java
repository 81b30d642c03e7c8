/*
 * Creates a new common-rarity LeveledBowEnchantment whenever get is called.
 */
package com.renriren;

import java.util.function.Supplier;

import net.minecraft.world.item.enchantment.Enchantment;

public final class ExtendedRangeSupplier implements Supplier<Enchantment> {
    @Override
    public Enchantment get() {
        // Nothing is cached, so each call returns a distinct object.
        return new LeveledBowEnchantment(Enchantment.Rarity.COMMON);
    }
}
