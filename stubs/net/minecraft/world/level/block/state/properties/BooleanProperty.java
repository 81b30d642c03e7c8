// Stand-in for net.minecraft.world.level.block.state.properties.BooleanProperty: a plain stand-in, not the real one.
package net.minecraft.world.level.block.state.properties;

public class BooleanProperty extends Property<Boolean> {
    public BooleanProperty(String name) { super(name); }
}
