// Stand-in for net.minecraft.world.item.enchantment.EnchantmentCategory: a plain stand-in, not the real one.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.TridentItem;

public enum EnchantmentCategory {
    BOW, TRIDENT, BREAKABLE;

    public boolean canEnchant(Item item) {
        return switch (this) {
            case BOW -> item instanceof BowItem;
            case TRIDENT -> item instanceof TridentItem;
            case BREAKABLE -> item.getMaxDamage() > 0;
        };
    }
}
