// Stand-in for net.minecraft.world.level.block.state.properties.IntegerProperty: a plain stand-in, not the real one.
package net.minecraft.world.level.block.state.properties;

public class IntegerProperty extends Property<Integer> {
    public IntegerProperty(String name) { super(name); }
}
