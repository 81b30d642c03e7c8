// Stand-in for net.minecraft.world.level.ItemLike: a plain stand-in, not the real one.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item m_5456_();
}
