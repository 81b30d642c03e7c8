// Stand-in for net.minecraft.world.level.block.state.properties.DirectionProperty: a plain stand-in, not the real one.
package net.minecraft.world.level.block.state.properties;

public class DirectionProperty extends Property<net.minecraft.core.Direction> {
    public DirectionProperty(String name) { super(name); }
}
