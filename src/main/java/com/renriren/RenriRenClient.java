/*
 * Client-only setup, subscribed on the mod bus for the client side only. onClientSetup sets the
 * render layers for two blocks and binds a renderer to each mod entity type. Because that work
 * touches shared render tables, it is queued with enqueueWork. registerItemColors tints layer 1 of
 * ten arrow items.
 */
package com.renriren;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = RenriRen.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class RenriRenClient {
  @SubscribeEvent
  public static void onClientSetup(final FMLClientSetupEvent event) {
    event.enqueueWork(() -> {
      // Without these layer settings the two blocks would draw with the default solid layer.
      ItemBlockRenderTypes.setRenderLayer(ModContent.HANGING_LADDER.get(), RenderType.m_110463_());
      ItemBlockRenderTypes.setRenderLayer(ModContent.GLASS_TNT_PRESSURE_PLATE.get(), RenderType.m_110466_());
      // All five primed TNT variants share PrimedArrowTntRenderer, so differences between them
      // have to come from the entity, not from its renderer.
      EntityRenderers.m_174036_(ModContent.PRIMED_ARROW_TNT.get(), PrimedArrowTntRenderer::new);
      EntityRenderers.m_174036_(ModContent.PRIMED_FIRE_ARROW_TNT.get(), PrimedArrowTntRenderer::new);
      EntityRenderers.m_174036_(ModContent.PRIMED_SPREADING_FIRE_ARROW_TNT.get(), PrimedArrowTntRenderer::new);
      EntityRenderers.m_174036_(ModContent.PRIMED_POISON_ARROW_TNT.get(), PrimedArrowTntRenderer::new);
      EntityRenderers.m_174036_(ModContent.PRIMED_DECAY_ARROW_TNT.get(), PrimedArrowTntRenderer::new);
      // Each remaining arrow or decoy entity gets its own renderer class; an entity type with no
      // line here has no renderer bound in this method.
      EntityRenderers.m_174036_(ModContent.LADDER_ARROW_ENTITY.get(), LadderArrowRenderer::new);
      EntityRenderers.m_174036_(ModContent.FIRE_SPREADING_ARROW_ENTITY.get(), FireSpreadingArrowRenderer::new);
      EntityRenderers.m_174036_(ModContent.TNT_ARROW_ENTITY.get(), TntArrowRenderer::new);
      EntityRenderers.m_174036_(ModContent.PLAYER_DECOY_ENTITY.get(), PlayerDecoyRenderer::new);
    });
  }

  @SubscribeEvent
  public static void registerItemColors(final RegisterColorHandlersEvent.Item event) {
    // Only tint index 1 is colored; every other layer stays white
    event.register(
        (stack, tintIndex) -> tintIndex == 1 ? 0xFF5A16 : 0xFFFFFF,
        ModContent.FIRE_SPREADING_ARROW.get());

    // Same pattern for the next nine items, each with its own layer-1 color.
    event.register(
        (stack, tintIndex) -> tintIndex == 1 ? 0x7D34A8 : 0xFFFFFF,
        ModContent.ENDER_ARROW.get());

    event.register(
        (stack, tintIndex) -> tintIndex == 1 ? 0xF2C94C : 0xFFFFFF,
        ModContent.BEE_ARROW.get());

    event.register(
        (stack, tintIndex) -> tintIndex == 1 ? 0x62D64B : 0xFFFFFF,
        ModContent.SLIME_ARROW.get());

    event.register(
        (stack, tintIndex) -> tintIndex == 1 ? 0x65CFFF : 0xFFFFFF,
        ModContent.LIGHTNING_ARROW.get());

    event.register(
        (stack, tintIndex) -> tintIndex == 1 ? 0xE8E1D4 : 0xFFFFFF,
        ModContent.STRING_ARROW.get());

    event.register(
        (stack, tintIndex) -> tintIndex == 1 ? 0x32105E : 0xFFFFFF,
        ModContent.VOIDSONG_ARROW.get());

    event.register(
        (stack, tintIndex) -> tintIndex == 1 ? 0xB7DDE2 : 0xFFFFFF,
        ModContent.TORNADO_ARROW.get());

    event.register(
        (stack, tintIndex) -> tintIndex == 1 ? 0xE6E6E6 : 0xFFFFFF,
        ModContent.COBWEB_ARROW.get());

    event.register(
        (stack, tintIndex) -> tintIndex == 1 ? 0x676767 : 0xFFFFFF,
        ModContent.GROUNDING_ARROW.get());
  }

  /**
   * Holds only static event handlers and is never meant to be instantiated.
   */
  private RenriRenClient() {
  }
}
