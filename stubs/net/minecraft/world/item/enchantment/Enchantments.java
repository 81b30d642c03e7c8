// Stand-in for net.minecraft.world.item.enchantment.Enchantments: a plain stand-in, not the real one.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.registries.ForgeRegistries;

public final class Enchantments {
    public static final Enchantment f_44955_ = ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation("loyalty"),
            new Enchantment(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.TRIDENT, new EquipmentSlot[] { EquipmentSlot.MAINHAND }) {
                @Override
                public int m_6586_() { return 3; }
            });

    private Enchantments() {
    }
}
