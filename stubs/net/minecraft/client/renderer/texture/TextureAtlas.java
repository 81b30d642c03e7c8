// Stand-in for net.minecraft.client.renderer.texture.TextureAtlas: a plain stand-in, not the real one.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlas {
    public static final ResourceLocation f_118259_ = new ResourceLocation("minecraft", "textures/atlas/blocks.png");
}
