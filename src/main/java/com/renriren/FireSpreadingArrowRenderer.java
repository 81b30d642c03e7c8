/*
 * Client renderer for FireSpreadingArrowEntity that draws it with the vanilla arrow texture, so it
 * looks like a plain arrow.
 */
package com.renriren;

import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public final class FireSpreadingArrowRenderer extends ArrowRenderer<FireSpreadingArrowEntity> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/entity/projectiles/arrow.png");

    public FireSpreadingArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(FireSpreadingArrowEntity arrow) {
        return TEXTURE;
    }
}
