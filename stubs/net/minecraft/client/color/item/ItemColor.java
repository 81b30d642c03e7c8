// Stand-in for net.minecraft.client.color.item.ItemColor: a plain stand-in, not the real one.
package net.minecraft.client.color.item;

import net.minecraft.world.item.ItemStack;

@FunctionalInterface
public interface ItemColor {
    int m_92671_(ItemStack stack, int tintIndex);
}
