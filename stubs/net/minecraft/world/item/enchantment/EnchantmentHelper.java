// Stand-in for net.minecraft.world.item.enchantment.EnchantmentHelper: a plain stand-in, not the real one.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

/** A stack's enchantments are its "Enchantments" list of {id, lvl}; a book's are StoredEnchantments. */
public final class EnchantmentHelper {
    private EnchantmentHelper() {
    }

    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        if (stack.m_41619_()) return 0;
        String id = ForgeRegistries.ENCHANTMENTS.getKey(enchantment).toString();
        ListTag list = stack.m_41785_();
        for (int i = 0; i < list.size(); i++) {
            // Ids match as raw text and levels are not clamped, unlike Minecraft, which parses the
            // id and clamps to 0 through 255.
            if (list.m_128728_(i).m_128461_("id").equals(id)) return list.m_128728_(i).m_128451_("lvl");
        }
        return 0;
    }

    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        ListTag list = stack.m_150930_(Items.ENCHANTED_BOOK) ? EnchantedBookItem.m_41163_(stack) : stack.m_41785_();
        Map<Enchantment, Integer> map = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            Enchantment enchantment = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(list.m_128728_(i).m_128461_("id")));
            if (enchantment != null) map.put(enchantment, list.m_128728_(i).m_128451_("lvl"));
        }
        return map;
    }

    public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        ListTag list = new ListTag();
        enchantments.forEach((enchantment, level) -> {
            CompoundTag entry = new CompoundTag();
            entry.m_128359_("id", ForgeRegistries.ENCHANTMENTS.getKey(enchantment).toString());
            entry.m_128405_("lvl", level);
            list.add(entry);
        });
        // An empty map leaves an empty list, where Minecraft removes the Enchantments key.
        stack.m_41784_().m_128365_(stack.m_150930_(Items.ENCHANTED_BOOK) ? "StoredEnchantments" : "Enchantments", list);
    }
}
