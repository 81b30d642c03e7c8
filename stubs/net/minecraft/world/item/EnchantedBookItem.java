// Stand-in for net.minecraft.world.item.EnchantedBookItem: a plain stand-in, not the real one.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraftforge.registries.ForgeRegistries;

/** A book keeps its enchantments under StoredEnchantments as {id, lvl}. */
public class EnchantedBookItem extends Item {
    public EnchantedBookItem(Properties properties) { super(properties); }

    public static ListTag m_41163_(ItemStack book) {
        return book.m_41783_() != null ? book.m_41783_().m_128437_("StoredEnchantments", 10) : new ListTag();
    }

    public static void m_41153_(ItemStack book, EnchantmentInstance instance) {
        ListTag list = m_41163_(book);
        String id = ForgeRegistries.ENCHANTMENTS.getKey(instance.f_44947_).toString();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            // Ids are compared as strings here, so an entry stored without its minecraft:
            // namespace does not match; Minecraft compares parsed ids.
            if (entry.m_128461_("id").equals(id)) {
                entry.m_128405_("lvl", Math.max(entry.m_128451_("lvl"), instance.f_44948_));
                return;
            }
        }
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", id);
        entry.m_128405_("lvl", instance.f_44948_);
        list.add(entry);
        book.m_41784_().m_128365_("StoredEnchantments", list);
    }

    public static ItemStack m_41161_(EnchantmentInstance instance) {
        ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
        m_41153_(book, instance);
        return book;
    }
}
