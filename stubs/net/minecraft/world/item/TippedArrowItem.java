// Stand-in for net.minecraft.world.item.TippedArrowItem: a plain stand-in, not the real one.
package net.minecraft.world.item;

import net.minecraft.world.item.alchemy.PotionUtils;

public class TippedArrowItem extends ArrowItem {
    public TippedArrowItem(Properties properties) { super(properties); }

    @Override
    public String getDescriptionId(ItemStack stack) { return PotionUtils.m_43579_(stack).m_43492_(super.getDescriptionId(stack) + ".effect."); }
}
