// Stand-in for net.minecraft.world.level.block.SoundType: a plain stand-in, not the real one.
package net.minecraft.world.level.block;

public record SoundType(String name) {
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType f_56744_ = new SoundType("glass");
}
