// Stand-in for net.minecraft.world.level.block.state.properties.BlockSetType: a plain stand-in, not the real one.
package net.minecraft.world.level.block.state.properties;

public record BlockSetType(String name) {
    public static final BlockSetType f_271479_ = new BlockSetType("stone");
}
