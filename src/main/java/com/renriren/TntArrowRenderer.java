/*
 * Draws TntArrowEntity with the ArrowRenderer base and returns the minecraft namespace arrow.png
 * texture for every entity, so these arrows look the same as ordinary arrows.
 */
package com.renriren;

import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public final class TntArrowRenderer extends ArrowRenderer<TntArrowEntity> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/entity/projectiles/arrow.png");

    public TntArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(TntArrowEntity entity) {
        return TEXTURE;
    }
}
