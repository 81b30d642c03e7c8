// Stand-in for net.minecraftforge.client.event.RegisterColorHandlersEvent: a plain stand-in, not the real one.
package net.minecraftforge.client.event;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public abstract class RegisterColorHandlersEvent extends Event {
    public static class Item extends RegisterColorHandlersEvent {
        private final Map<net.minecraft.world.item.Item, ItemColor> colors = new HashMap<>();

        public void register(ItemColor color, ItemLike... items) {
            for (ItemLike item : items) {
                this.colors.put(item.m_5456_(), color);
            }
        }

        /** Host: the colour the stack's handler gives for the tint index, or -1 (no tint) without a handler. */
        public int getColor(ItemStack stack, int tintIndex) {
            ItemColor color = this.colors.get(stack.m_41720_());
            return color == null ? -1 : color.m_92671_(stack, tintIndex);
        }
    }
}
