// Stand-in for net.minecraft.world.level.block.state.properties.Property: a plain stand-in, not the real one.
package net.minecraft.world.level.block.state.properties;

public class Property<T> {
    private final String name;

    public Property(String name) { this.name = name; }

    public String getName() { return name; }

    @Override
    public String toString() { return name; }
}
