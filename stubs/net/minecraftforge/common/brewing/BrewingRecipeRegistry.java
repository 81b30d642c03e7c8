// Stand-in for net.minecraftforge.common.brewing.BrewingRecipeRegistry: a plain stand-in, not the real one.
package net.minecraftforge.common.brewing;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public final class BrewingRecipeRegistry {
    private static final List<BrewingRecipe> RECIPES = new ArrayList<>();

    private BrewingRecipeRegistry() {
    }

    public static boolean addRecipe(BrewingRecipe recipe) { return RECIPES.add(recipe); }

    /** The first recipe's output for one bottle and an ingredient, or the empty stack. */
    public static ItemStack getOutput(ItemStack input, ItemStack ingredient) {
        if (input.m_41619_() || input.m_41613_() != 1) return ItemStack.f_41583_;
        for (BrewingRecipe recipe : RECIPES) {
            ItemStack output = recipe.getOutput(input, ingredient);
            if (!output.m_41619_()) return output;
        }
        return ItemStack.f_41583_;
    }
}
