/*
 * Renderer for LadderArrowEntity that always uses the vanilla arrow texture, so a ladder arrow
 * looks like a plain arrow.
 */
package com.renriren;

import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public final class LadderArrowRenderer extends ArrowRenderer<LadderArrowEntity> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/entity/projectiles/arrow.png");

    public LadderArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(LadderArrowEntity arrow) {
        return TEXTURE;
    }
}
