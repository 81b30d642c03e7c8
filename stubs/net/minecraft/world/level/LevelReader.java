// Stand-in for net.minecraft.world.level.LevelReader: a plain stand-in, not the real one.
package net.minecraft.world.level;

public interface LevelReader extends BlockGetter {
}
