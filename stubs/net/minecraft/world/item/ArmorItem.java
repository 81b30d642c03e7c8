// Stand-in for net.minecraft.world.item.ArmorItem: a plain stand-in, not the real one.
package net.minecraft.world.item;

public class ArmorItem extends Item {
    public ArmorItem(Properties properties) { super(properties); }
}
