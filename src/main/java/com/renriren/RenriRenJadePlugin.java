/*
 * Jade plugin that adds one tooltip line to GlassTntPressurePlateBlock. The line is a translation
 * key chosen from the block's PressurePlateBlock.f_55249_ boolean property. PLATE_INFO is both the
 * provider's uid and its config key.
 */
package com.renriren;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.PressurePlateBlock;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;
import snownee.jade.api.config.IPluginConfig;

@WailaPlugin
public final class RenriRenJadePlugin implements IWailaPlugin {
  private static final ResourceLocation PLATE_INFO = new ResourceLocation(RenriRen.MOD_ID, "tnt_plate");

  @Override
  public void registerClient(final IWailaClientRegistration registration) {
    // TNT_PLATE_PROVIDER is declared below but is a static field, so it is set before this
    // instance method can run.
    registration.registerBlockComponent(TNT_PLATE_PROVIDER, GlassTntPressurePlateBlock.class);
  }

  private static final IBlockComponentProvider TNT_PLATE_PROVIDER = new IBlockComponentProvider() {
    @Override
    public void appendTooltip(final ITooltip tooltip, final BlockAccessor accessor, final IPluginConfig config) {
      // Reads the property from the looked-at state. A true value selects the active key and false
      // selects the ready key.
      final boolean activated = accessor.getBlockState().m_61143_(PressurePlateBlock.f_55249_);
      tooltip.add(Component.m_237115_(activated
          ? "jade.renriren.tnt_plate.active"
          : "jade.renriren.tnt_plate.ready"));
    }

    @Override
    public ResourceLocation getUid() {
      return PLATE_INFO;
    }
  };
}
