// Stand-in for net.minecraft.world.entity.player.Inventory: a plain stand-in, not the real one.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** 36 main slots then the offhand; selected is the hotbar slot in the main hand. */
public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.withSize(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.f_41583_);
    public int selected;
    public int changes;

    @Override public int m_6643_() { return 37; }
    @Override public ItemStack m_8020_(int slot) { return slot < 36 ? f_35974_.get(slot) : offhand.get(0); }
    @Override public void m_6836_(int slot, ItemStack stack) { if (slot < 36) f_35974_.set(slot, stack); else offhand.set(0, stack); }
    @Override public void m_6596_() { changes++; }

    /** Tops up stacks of the same item and tag, then fills empty slots; false if some did not fit. */
    public boolean m_36054_(ItemStack stack) {
        for (int slot = 0; slot < 36 && !stack.m_41619_(); slot++) {
            ItemStack held = f_35974_.get(slot);
            if (!held.m_41619_() && held.m_41720_() == stack.m_41720_() && java.util.Objects.equals(held.m_41783_(), stack.m_41783_())) {
                int moved = Math.min(stack.m_41613_(), held.getMaxStackSize() - held.m_41613_());
                held.m_41764_(held.m_41613_() + moved);
                stack.m_41774_(moved);
            }
        }
        for (int slot = 0; slot < 36 && !stack.m_41619_(); slot++) {
            if (f_35974_.get(slot).m_41619_()) {
                int moved = Math.min(stack.m_41613_(), stack.getMaxStackSize());
                ItemStack placed = stack.m_41777_();
                placed.m_41764_(moved);
                f_35974_.set(slot, placed);
                stack.m_41774_(moved);
            }
        }
        return stack.m_41619_();
    }
}
