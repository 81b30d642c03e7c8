// Stand-in for net.minecraft.world.inventory.CraftingContainer: a plain stand-in, not the real one.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public interface CraftingContainer extends Container {
}
