// Stand-in for net.minecraft.world.item.TridentItem: a plain stand-in, not the real one.
package net.minecraft.world.item;

public class TridentItem extends Item {
    public TridentItem(Properties properties) { super(properties); }
}
