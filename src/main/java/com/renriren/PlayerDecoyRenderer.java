/*
 * Draws decoy entities with their owner's skin, using the wide or slim arm model that skin calls
 * for. Each entity's texture and arm choice are resolved once by resolveSkin and cached, and both
 * the draw method and the texture lookup read that shared cache. Each draw sets the inherited
 * model field before the superclass poses and renders it. An armor layer is attached in the
 * constructor.
 */
package com.renriren;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

public final class PlayerDecoyRenderer extends HumanoidMobRenderer<PlayerDecoyEntity, PlayerModel<PlayerDecoyEntity>> {
	private final PlayerModel<PlayerDecoyEntity> normalModel;
	private final PlayerModel<PlayerDecoyEntity> slimModel;
	/**
	 * Weak keys let an entry drop once its entity is no longer otherwise reachable; until then the
	 * first resolved skin is reused.
	 */
	private final Map<PlayerDecoyEntity, SkinPresentation> skinCache = new WeakHashMap<>();

	public PlayerDecoyRenderer(EntityRendererProvider.Context context) {
		super(context, new PlayerModel<>(context.m_174023_(ModelLayers.f_171162_), false), 0.5f);
		// Keeps the wide model passed to the superclass so it can be swapped back in after a slim
		// decoy has been drawn.
		this.normalModel = this.f_115290_;
		this.slimModel = new PlayerModel<>(context.m_174023_(ModelLayers.f_171166_), true);
		this.m_115326_(new HumanoidArmorLayer<>(this,
				new HumanoidModel<>(context.m_174023_(ModelLayers.f_171164_)),
				new HumanoidModel<>(context.m_174023_(ModelLayers.f_171165_)),
				context.m_266367_()));
	}

	@Override
	public void m_7392_(PlayerDecoyEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
		// Swap in the arm width matching the owner's skin before the model is posed and drawn
		this.f_115290_ = this.skinCache.computeIfAbsent(entity, this::resolveSkin).slim() ? this.slimModel : this.normalModel;
		// The swapped model stays in the field after this call, so every draw must assign it
		// first.
		super.m_7392_(entity, entityYaw, partialTick, poseStack, buffers, packedLight);
	}

	@Override
	public ResourceLocation m_5478_(PlayerDecoyEntity entity) {
		// Whichever of these two methods runs first for an entity fills its cache entry; the other
		// reuses it.
		return this.skinCache.computeIfAbsent(entity, this::resolveSkin).texture();
	}

	private SkinPresentation resolveSkin(PlayerDecoyEntity entity) {
		GameProfile profile = entity.getOwnerProfile();
		Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> skins =
				Minecraft.m_91087_().m_91109_().m_118815_(profile);
		MinecraftProfileTexture skin = skins.get(MinecraftProfileTexture.Type.SKIN);
		// A missing skin entry or any metadata value other than "slim" gives the wide model.
		boolean slim = skin != null && "slim".equals(skin.getMetadata("model"));
		ResourceLocation texture = Minecraft.m_91087_().m_91109_().m_240306_(profile);
		return new SkinPresentation(texture, slim);
	}

	private record SkinPresentation(ResourceLocation texture, boolean slim) {
	}
}
