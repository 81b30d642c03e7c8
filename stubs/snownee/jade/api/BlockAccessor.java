// Stand-in for snownee.jade.api.BlockAccessor: a plain stand-in, not the real one.
package snownee.jade.api;

import net.minecraft.world.level.block.state.BlockState;

public interface BlockAccessor {
    BlockState getBlockState();
}
