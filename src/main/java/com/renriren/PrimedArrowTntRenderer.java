package com.renriren;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.TntMinecartRenderer;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws a primed arrow TNT as its own block, white on alternate five-tick spans of the fuse.
 */
public final class PrimedArrowTntRenderer extends EntityRenderer<PrimedArrowTntEntity> {
    private final BlockRenderDispatcher blockRenderer;

    public PrimedArrowTntRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0.5F;
        this.blockRenderer = context.m_234597_();
    }

    @Override
    public void m_7392_(PrimedArrowTntEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        poseStack.m_85836_();
        poseStack.m_252880_(0.0F, 0.5F, 0.0F);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-90.0F));
        poseStack.m_252880_(-0.5F, -0.5F, 0.5F);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(90.0F));
        // Each subclass supplies its own block, so the five primed types look like the blocks they
        // came from.
        TntMinecartRenderer.m_234661_(this.blockRenderer, entity.getDisplayBlockState(), poseStack, buffers, packedLight, entity.m_32100_() / 5 % 2 == 0);
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffers, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(PrimedArrowTntEntity entity) {
        return TextureAtlas.f_118259_;
    }
}
