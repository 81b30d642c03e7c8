/*
 * JEI plugin that attaches info pages to groups of the mod's items. registerRecipes builds four
 * groups: special arrows, potion stacks with their tipped arrows, and the arrow TNT items, plus
 * standalone pages for plain Items.f_42738_ and the glass TNT plate. The tipped stacks come from
 * potionArrow and potionStack, which tag a fresh stack with the given potion.
 */
package com.renriren;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;

@JeiPlugin
public final class RenriRenJeiPlugin implements IModPlugin {
  /**
   * Returned by getPluginUid; it is namespaced with MOD_ID so it cannot collide with another mod's
   * plugin id.
   */
  private static final ResourceLocation UID = new ResourceLocation(RenriRen.MOD_ID, "jei_plugin");

  @Override
  public ResourceLocation getPluginUid() {
    return UID;
  }

  @Override
  public void registerRecipes(final IRecipeRegistration registry) {
    // Fifteen stacks share one info page: twelve arrow items plus three tipped arrows. List.of
    // makes the list unmodifiable.
    final List<ItemStack> specialArrows = List.of(
        new ItemStack(ModContent.LADDER_ARROW.get()),
        new ItemStack(ModContent.FIRE_SPREADING_ARROW.get()),
        new ItemStack(ModContent.TNT_ARROW.get()),
        new ItemStack(ModContent.ENDER_ARROW.get()),
        new ItemStack(ModContent.BEE_ARROW.get()),
        new ItemStack(ModContent.SLIME_ARROW.get()),
        new ItemStack(ModContent.LIGHTNING_ARROW.get()),
        new ItemStack(ModContent.STRING_ARROW.get()),
        new ItemStack(ModContent.VOIDSONG_ARROW.get()),
        new ItemStack(ModContent.TORNADO_ARROW.get()),
        new ItemStack(ModContent.COBWEB_ARROW.get()),
        new ItemStack(ModContent.GROUNDING_ARROW.get()),
        potionArrow(ModContent.DECAY_SHORT_POTION.get()),
        potionArrow(ModContent.DECAY_LONG_POTION.get()),
        potionArrow(ModContent.FRENZY_POTION.get()));
    registry.addItemStackInfo(specialArrows,
        Component.m_237115_("jei.renriren.special_arrows.info"));

    // For each of the three potions this adds four stacks in the order f_42589_, f_42736_,
    // f_42739_ and the tipped arrow, which gives twelve in all.
    final List<ItemStack> effectItems = new ArrayList<>();
    for (final Potion potion : List.of(ModContent.DECAY_SHORT_POTION.get(),
        ModContent.DECAY_LONG_POTION.get(),
        ModContent.FRENZY_POTION.get())) {
      effectItems.add(potionStack(Items.f_42589_, potion));
      effectItems.add(potionStack(Items.f_42736_, potion));
      effectItems.add(potionStack(Items.f_42739_, potion));
      effectItems.add(potionArrow(potion));
    }
    registry.addItemStackInfo(effectItems,
        Component.m_237115_("jei.renriren.effect_items.info"));

    final List<ItemStack> tntArrows = List.of(
        new ItemStack(ModContent.ARROW_TNT_ITEM.get()),
        new ItemStack(ModContent.FIRE_ARROW_TNT_ITEM.get()),
        new ItemStack(ModContent.SPREADING_FIRE_ARROW_TNT_ITEM.get()),
        new ItemStack(ModContent.POISON_ARROW_TNT_ITEM.get()),
        new ItemStack(ModContent.DECAY_ARROW_TNT_ITEM.get()));
    registry.addItemStackInfo(tntArrows,
        Component.m_237115_("jei.renriren.tnt_arrows.info"));

    // Uses an untagged stack, so the two cauldron pages belong to the base item rather than to any
    // tipped variant.
    registry.addItemStackInfo(new ItemStack(Items.f_42738_),
        Component.m_237115_("jei.renriren.cauldron.info.1"),
        Component.m_237115_("jei.renriren.cauldron.info.2"));

    registry.addItemStackInfo(new ItemStack(ModContent.GLASS_TNT_PRESSURE_PLATE_ITEM.get()),
        Component.m_237115_("jei.renriren.tnt_plate.info.1"),
        Component.m_237115_("jei.renriren.tnt_plate.info.2"));
  }

  /**
   * Same result as potionStack(Items.f_42738_, potion).
   */
  private static ItemStack potionArrow(final Potion potion) {
    return PotionUtils.m_43549_(new ItemStack(Items.f_42738_), potion);
  }

  private static ItemStack potionStack(final Item item, final Potion potion) {
    return PotionUtils.m_43549_(new ItemStack(item), potion);
  }
}
