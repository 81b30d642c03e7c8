// Stand-in for net.minecraft.client.renderer.MultiBufferSource: a plain stand-in, not the real one.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
