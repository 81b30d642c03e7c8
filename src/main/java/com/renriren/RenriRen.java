/*
 * Mod entry point. The constructor registers every ModContent deferred register on the mod event
 * bus and adds two listeners. addCreativeItems fills three creative tabs with the mod's arrows,
 * tipped arrows, TNT blocks, plate and potions. commonSetup adds three brewing recipes. Both
 * listeners build potion stacks with potionStack, and they rely on the registered entries already
 * existing by the time they run.
 */
package com.renriren;

import com.mojang.logging.LogUtils;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.brewing.BrewingRecipe;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.common.crafting.StrictNBTIngredient;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(RenriRen.MOD_ID)
public final class RenriRen {
  public static final String MOD_ID = "renriren";
  public static final Logger LOGGER = LogUtils.getLogger();

  public RenriRen() {
    // All registers and listeners go on this mod bus, not the game bus, because the tab-building
    // and setup events are fired there.
    final IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();

    ModContent.BLOCKS.register(bus);
    ModContent.ITEMS.register(bus);
    ModContent.ENTITY_TYPES.register(bus);
    ModContent.ENCHANTMENTS.register(bus);
    ModContent.MOB_EFFECTS.register(bus);
    ModContent.POTIONS.register(bus);
    ModContent.CREATIVE_TABS.register(bus);
    ModContent.RECIPE_SERIALIZERS.register(bus);

    bus.addListener(this::addCreativeItems);
    bus.addListener(this::commonSetup);
  }

  /**
   * The three checks use ==, so each tab key matches only one branch and the branches can be run
   * in any order.
   */
  private void addCreativeItems(final BuildCreativeModeTabContentsEvent event) {
    if (event.getTabKey() == CreativeModeTabs.f_256797_) {
      // Twelve arrow items, then three potion-tagged stacks of Items.f_42738_, then five arrow TNT
      // items. They appear in the tab in this order.
      event.accept(ModContent.LADDER_ARROW);
      event.accept(ModContent.FIRE_SPREADING_ARROW);
      event.accept(ModContent.TNT_ARROW);
      event.accept(ModContent.ENDER_ARROW);
      event.accept(ModContent.BEE_ARROW);
      event.accept(ModContent.SLIME_ARROW);
      event.accept(ModContent.LIGHTNING_ARROW);
      event.accept(ModContent.STRING_ARROW);
      event.accept(ModContent.VOIDSONG_ARROW);
      event.accept(ModContent.TORNADO_ARROW);
      event.accept(ModContent.COBWEB_ARROW);
      event.accept(ModContent.GROUNDING_ARROW);
      event.m_246342_(potionStack(Items.f_42738_, ModContent.DECAY_SHORT_POTION.get()));
      event.m_246342_(potionStack(Items.f_42738_, ModContent.DECAY_LONG_POTION.get()));
      event.m_246342_(potionStack(Items.f_42738_, ModContent.FRENZY_POTION.get()));
      event.accept(ModContent.ARROW_TNT_ITEM);
      event.accept(ModContent.FIRE_ARROW_TNT_ITEM);
      event.accept(ModContent.SPREADING_FIRE_ARROW_TNT_ITEM);
      event.accept(ModContent.POISON_ARROW_TNT_ITEM);
      event.accept(ModContent.DECAY_ARROW_TNT_ITEM);
    }

    if (event.getTabKey() == CreativeModeTabs.f_257028_) {
      event.accept(ModContent.GLASS_TNT_PRESSURE_PLATE_ITEM);
    }

    // Three potions times three bottle items gives nine stacks, grouped by potion.
    if (event.getTabKey() == CreativeModeTabs.f_256839_) {
      final Potion[] modPotions = {
          ModContent.DECAY_SHORT_POTION.get(),
          ModContent.DECAY_LONG_POTION.get(),
          ModContent.FRENZY_POTION.get()
      };
      for (final Potion potion : modPotions) {
        event.m_246342_(potionStack(Items.f_42589_, potion));
        event.m_246342_(potionStack(Items.f_42736_, potion));
        event.m_246342_(potionStack(Items.f_42739_, potion));
      }
    }
  }

  private void commonSetup(final FMLCommonSetupEvent event) {
    // enqueueWork moves the brewing registration onto the main thread, out of the parallel setup
    // dispatch.
    event.enqueueWork(() -> {
      final ItemStack awkwardPotion = potionStack(Items.f_42589_, Potions.f_43602_);
      // StrictNBTIngredient matches only stacks whose tag equals the built stack. The
      // awkwardPotion stack of Items.f_42589_ plus Items.f_41951_ brews the short decay potion,
      // and the same base with a differently tagged bottle does not match.
      BrewingRecipeRegistry.addRecipe(new BrewingRecipe(
          StrictNBTIngredient.of(awkwardPotion),
          Ingredient.m_43929_(Items.f_41951_),
          potionStack(Items.f_42589_, ModContent.DECAY_SHORT_POTION.get())));

      // Chains on the first recipe's output: short decay plus Items.f_42451_ gives long decay.
      BrewingRecipeRegistry.addRecipe(new BrewingRecipe(
          StrictNBTIngredient.of(potionStack(Items.f_42589_, ModContent.DECAY_SHORT_POTION.get())),
          Ingredient.m_43929_(Items.f_42451_),
          potionStack(Items.f_42589_, ModContent.DECAY_LONG_POTION.get())));

      // Reuses awkwardPotion, so the frenzy recipe shares its base with the short decay recipe and
      // differs only by Items.f_42592_.
      BrewingRecipeRegistry.addRecipe(new BrewingRecipe(
          StrictNBTIngredient.of(awkwardPotion),
          Ingredient.m_43929_(Items.f_42592_),
          potionStack(Items.f_42589_, ModContent.FRENZY_POTION.get())));
    });
  }

  /**
   * Makes a one-item stack of the given item, then applies the potion through PotionUtils.m_43549_
   * and returns the result.
   */
  private static ItemStack potionStack(final Item item, final Potion potion) {
    return PotionUtils.m_43549_(new ItemStack(item), potion);
  }
}
