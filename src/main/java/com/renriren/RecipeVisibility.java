/*
 * Runs at the END phase of player ticks, only for server players and only when f_19797_ is a
 * multiple of 20. It scans the inventory for any ArrowItem and for any stack that passes m_150930_
 * against Items.f_42590_. It then splits this mod's recipes into a potion group and an arrow group
 * by path prefix. Each group goes to m_7281_ or m_7279_, depending on its flag.
 */
package com.renriren;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "renriren", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class RecipeVisibility {
    private RecipeVisibility() {
    }

    @SubscribeEvent
    public static void playerTick(TickEvent.PlayerTickEvent event) {
        // At 20-tick spacing, one pass happens per twenty values of the counter, not every tick.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player) || player.f_19797_ % 20 != 0) {
            return;
        }

        boolean hasArrow = false;
        boolean hasBottle = false;
        for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++) {
            ItemStack stack = player.m_150109_().m_8020_(slot);
            if (stack.m_41619_()) {
                continue;
            }
            if (stack.m_41720_() instanceof ArrowItem) {
                hasArrow = true;
            }
            if (stack.m_150930_(Items.f_42590_)) {
                hasBottle = true;
            }
        }

        // Only recipes in the renriren namespace are touched. Each one lands in exactly one
        // group by its path prefix.
        List<Recipe<?>> arrowRecipes = new ArrayList<>();
        List<Recipe<?>> potionRecipes = new ArrayList<>();
        // Recipes from other namespaces are skipped, so only recipe ids under "renriren" are
        // passed on.
        for (Recipe<?> recipe : player.m_9236_().m_7465_().m_44051_()) {
            ResourceLocation id = recipe.m_6423_();
            if (!id.m_135827_().equals("renriren")) {
                continue;
            }
            // Example: "splash_healing" goes to the potion group, while a path such as "tipped_x"
            // falls into the arrow group.
            if (isPotionRecipe(id.m_135815_())) {
                potionRecipes.add(recipe);
            } else {
                arrowRecipes.add(recipe);
            }
        }
        // Each group gets one of the two calls on every pass, even when the group is empty, so the
        // choice always follows the current inventory.
        if (hasArrow) {
            player.m_7281_(arrowRecipes);
        } else {
            player.m_7279_(arrowRecipes);
        }
        if (hasBottle) {
            player.m_7281_(potionRecipes);
        } else {
            player.m_7279_(potionRecipes);
        }
    }

    private static boolean isPotionRecipe(String path) {
        // Prefix tests are case-sensitive.
        return path.startsWith("potion_") || path.startsWith("splash_") || path.startsWith("lingering_");
    }
}
