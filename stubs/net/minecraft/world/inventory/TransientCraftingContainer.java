// Stand-in for net.minecraft.world.inventory.TransientCraftingContainer: a plain stand-in, not the real one.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

/** A crafting grid of width x height slots. */
public class TransientCraftingContainer implements CraftingContainer {
    private final NonNullList<ItemStack> items;

    public TransientCraftingContainer(int width, int height) { items = NonNullList.withSize(width * height, ItemStack.f_41583_); }

    @Override public int m_6643_() { return items.size(); }
    @Override public ItemStack m_8020_(int slot) { return items.get(slot); }
    @Override public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); }
    @Override public void m_6596_() { }
}
