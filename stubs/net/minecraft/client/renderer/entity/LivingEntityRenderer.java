// Stand-in for net.minecraft.client.renderer.entity.LivingEntityRenderer: a plain stand-in, not the real one.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected M f_115290_;
    private final List<RenderLayer<T, M>> layers = new ArrayList<>();
    private M drawn;

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.f_114477_ = shadowRadius;
    }

    protected final boolean m_115326_(RenderLayer<T, M> layer) {
        return this.layers.add(layer);
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        // As the host does: the model is posed, the texture is looked up for the render type, then
        // the model in f_115290_ is drawn (only recorded here).
        this.f_115290_.setupAnim(entity);
        this.m_5478_(entity);
        this.drawn = this.f_115290_;
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffers, packedLight);
    }

    /** Host getter: the model the last render drew. */
    public M drawnModel() {
        return this.drawn;
    }

    @Override
    public M model() {
        return this.f_115290_;
    }
}
