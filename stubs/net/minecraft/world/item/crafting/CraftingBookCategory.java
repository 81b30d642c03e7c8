// Stand-in for net.minecraft.world.item.crafting.CraftingBookCategory: a plain stand-in, not the real one.
package net.minecraft.world.item.crafting;

public enum CraftingBookCategory {
    BUILDING, REDSTONE, EQUIPMENT, MISC
}
