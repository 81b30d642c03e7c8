/*
 * The handler maps each matching item to a key suffix; for the vanilla item Items.f_42738_ it uses
 * the potion stored on the stack instead. It then appends the translated line. The count line is
 * filled from LinkedTntPlateItem.count, so it reflects bindings still held by the stack and not
 * links already stored for a placed plate.
 */
package com.renriren;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Adds a gray description line under "tooltip.renriren.<key>" to each listed item. For the
 * glass TNT plate, it also adds a bound-target count.
 */
@Mod.EventBusSubscriber(modid = "renriren")
public final class ItemDescriptionEvents {
    /**
     * Private constructor: the class only holds the static event handler.
     */
    private ItemDescriptionEvents() {
    }

    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        Item item = event.getItemStack().m_41720_();
        // Stays null for any item or potion not matched below, and then no description line is
        // added.
        String key = null;
        // Each test compares by identity against the registered item. The chain stops at the first
        // match, so an item gets at most one description key.
        if (item == ModContent.LADDER_ARROW.get()) {
            key = "ladder_arrow";
        } else if (item == ModContent.FIRE_SPREADING_ARROW.get()) {
            key = "fire_spreading_arrow";
        } else if (item == ModContent.TNT_ARROW.get()) {
            key = "tnt_arrow";
        } else if (item == ModContent.ENDER_ARROW.get()) {
            key = "ender_arrow";
        } else if (item == ModContent.BEE_ARROW.get()) {
            key = "bee_arrow";
        } else if (item == ModContent.SLIME_ARROW.get()) {
            key = "slime_arrow";
        } else if (item == ModContent.LIGHTNING_ARROW.get()) {
            key = "lightning_arrow";
        } else if (item == ModContent.STRING_ARROW.get()) {
            key = "string_arrow";
        } else if (item == ModContent.VOIDSONG_ARROW.get()) {
            key = "voidsong_arrow";
        } else if (item == ModContent.TORNADO_ARROW.get()) {
            key = "tornado_arrow";
        } else if (item == ModContent.COBWEB_ARROW.get()) {
            key = "cobweb_arrow";
        } else if (item == ModContent.GROUNDING_ARROW.get()) {
            key = "grounding_arrow";
        } else if (item == ModContent.ARROW_TNT_ITEM.get()) {
            key = "arrow_tnt";
        } else if (item == ModContent.FIRE_ARROW_TNT_ITEM.get()) {
            key = "fire_arrow_tnt";
        } else if (item == ModContent.SPREADING_FIRE_ARROW_TNT_ITEM.get()) {
            key = "spreading_fire_arrow_tnt";
        } else if (item == ModContent.POISON_ARROW_TNT_ITEM.get()) {
            key = "poison_arrow_tnt";
        } else if (item == ModContent.DECAY_ARROW_TNT_ITEM.get()) {
            key = "decay_arrow_tnt";
        } else if (item == ModContent.GLASS_TNT_PRESSURE_PLATE_ITEM.get()) {
            key = "glass_tnt_pressure_plate";
        } else if (item == Items.f_42738_) {
            Potion potion = PotionUtils.m_43579_(event.getItemStack());
            if (potion == ModContent.DECAY_SHORT_POTION.get()) key = "decay_short_arrow";
            else if (potion == ModContent.DECAY_LONG_POTION.get()) key = "decay_long_arrow";
            else if (potion == ModContent.FRENZY_POTION.get()) key = "frenzy_arrow";
        }

        if (key != null) {
            // Example: the ladder arrow yields the key tooltip.renriren.ladder_arrow, added as a
            // gray line after the existing tooltip lines.
            event.getToolTip().add(Component.m_237115_("tooltip.renriren." + key)
                    .m_130940_(ChatFormatting.GRAY));
        }

        // This is checked outside the key chain, so the plate gets both lines: the gray
        // description first, then the aqua bound count.
        if (item == ModContent.GLASS_TNT_PRESSURE_PLATE_ITEM.get()) {
            int count = LinkedTntPlateItem.count(event.getItemStack());
            // A count of 0, including a stack with no binding tag, adds nothing. Otherwise the
            // count is passed as the argument of the translated text, for example 3 for three
            // bound targets.
            if (count > 0) {
                event.getToolTip().add(Component.m_237110_(
                        "tooltip.renriren.glass_tnt_pressure_plate.bound",
                        count).m_130940_(ChatFormatting.AQUA));
            }
        }
    }
}
