/*
 * Each get call builds a new TridentInfinityEnchantment, so callers receive a deferred factory
 * rather than one shared instance.
 */
package com.renriren;

import java.util.function.Supplier;

import net.minecraft.world.item.enchantment.Enchantment;

public final class TridentInfinitySupplier implements Supplier<Enchantment> {
    @Override
    public Enchantment get() {
        return new TridentInfinityEnchantment();
    }
}
