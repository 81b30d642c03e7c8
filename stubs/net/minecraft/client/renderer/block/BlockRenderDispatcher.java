// Stand-in for net.minecraft.client.renderer.block.BlockRenderDispatcher: a plain stand-in, not the real one.
package net.minecraft.client.renderer.block;

public class BlockRenderDispatcher {
}
