/*
 * Checks what loading the mod puts into the game: how many entries each registry holds under the
 * renriren namespace, and which stacks the creative tabs reported by ModLoader.load() contain, in
 * which order.
 */
package com.renriren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

import org.junit.jupiter.api.Test;

class LoadingTest {
    private static long own(ForgeRegistry<?> registry) {
        // Only keys whose m_135827_ is exactly "renriren" are counted, so entries from the game or
        // other mods never change these totals.
        return registry.getKeys().stream().filter(id -> id.m_135827_().equals("renriren")).count();
    }

    @Test
    void registriesAreFilledUnderRenrirenIds() {
        ModLoader.load();
        // Each expected number is the full count for one registry, so adding or dropping a
        // registration there means updating it here.
        assertEquals(18, own(ForgeRegistries.ITEMS));
        assertEquals(7, own(ForgeRegistries.BLOCKS));
        assertEquals(9, own(ForgeRegistries.ENTITY_TYPES));
        assertEquals(8, own(ForgeRegistries.ENCHANTMENTS));
        assertEquals(1, own(ForgeRegistries.MOB_EFFECTS));
        assertEquals(3, own(ForgeRegistries.POTIONS));
        assertEquals(1, own(ForgeRegistries.RECIPE_SERIALIZERS));
        assertEquals(1, own(ForgeRegistries.CREATIVE_MODE_TABS));
    }

    @Test
    void creativeTabsListTheirEntriesInOrder() {
        ModLoader.LoadedMod mod = ModLoader.load();
        List<ItemStack> own = mod.tabs().get(new ResourceLocation("renriren", "arrow_gadgets"));
        // Stacks are checked by position, so the order in which the tab's 37 entries are added
        // matters: index 0 is the ladder arrow, 12 an Items.f_42738_ stack carrying the short
        // decay potion, 29 the pressure plate item and 35 a stack with RICOCHET at level 3.
        assertEquals(37, own.size());
        assertTrue(own.get(0).m_150930_(ModContent.LADDER_ARROW.get()));
        assertEquals(ModContent.DECAY_SHORT_POTION.get(), PotionUtils.m_43579_(own.get(12)));
        assertTrue(own.get(12).m_150930_(Items.f_42738_));
        assertTrue(own.get(29).m_150930_(ModContent.GLASS_TNT_PRESSURE_PLATE_ITEM.get()));
        assertEquals(3, net.minecraft.world.item.enchantment.EnchantmentHelper.m_44831_(own.get(35)).get(ModContent.RICOCHET.get()));
        // Tabs in the default namespace are checked as well, and redstone_blocks must hold only
        // the GLASS_TNT_PRESSURE_PLATE_ITEM.
        assertEquals(20, mod.tabs().get(new ResourceLocation("combat")).size());
        assertEquals(List.of(ModContent.GLASS_TNT_PRESSURE_PLATE_ITEM.get()),
                mod.tabs().get(new ResourceLocation("redstone_blocks")).stream().map(ItemStack::m_41720_).toList());
        assertEquals(9, mod.tabs().get(new ResourceLocation("food_and_drinks")).size());
    }
}
