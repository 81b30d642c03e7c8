// Stand-in for net.minecraft.world.item.crafting.CraftingRecipe: a plain stand-in, not the real one.
package net.minecraft.world.item.crafting;

import net.minecraft.world.inventory.CraftingContainer;

public interface CraftingRecipe extends Recipe<CraftingContainer> {
    CraftingBookCategory m_245232_();
}
