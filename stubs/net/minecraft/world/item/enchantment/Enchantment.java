// Stand-in for net.minecraft.world.item.enchantment.Enchantment: a plain stand-in, not the real one.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Enchantment {
    public final EnchantmentCategory category;
    private final EquipmentSlot[] slots;

    /**
     * Rarity is not stored, unlike Minecraft.
     */
    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        this.category = category;
        this.slots = slots;
    }

    public int m_6586_() { return 1; }
    public int m_6183_(int level) { return 1 + level * 10; }
    public int m_6175_(int level) { return m_6183_(level) + 5; }
    public boolean m_6081_(ItemStack stack) { return category.canEnchant(stack.m_41720_()); }

    protected boolean m_5975_(Enchantment other) { return this != other; }

    /** Both sides must accept the other. */
    public final boolean m_44695_(Enchantment other) { return m_5975_(other) && other.m_5975_(this); }

    public String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.ENCHANTMENTS.getKey(this);
        // A '/' in the path stays, unlike Minecraft, which turns it into '.'.
        return "enchantment." + id.m_135827_() + "." + id.m_135815_();
    }

    public enum Rarity {
        COMMON, UNCOMMON, RARE, VERY_RARE
    }
}
