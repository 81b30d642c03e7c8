// Stand-in for net.minecraftforge.common.crafting.StrictNBTIngredient: a plain stand-in, not the real one.
package net.minecraftforge.common.crafting;

import java.util.List;
import java.util.Objects;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

/** Matches the item and its whole tag. */
public class StrictNBTIngredient extends Ingredient {
    private StrictNBTIngredient(ItemStack stack) { super(List.of(stack)); }

    public static StrictNBTIngredient of(ItemStack stack) { return new StrictNBTIngredient(stack); }

    @Override
    public boolean test(ItemStack stack) {
        ItemStack wanted = stacks.get(0);
        return stack != null && stack.m_41720_() == wanted.m_41720_() && Objects.equals(stack.m_41783_(), wanted.m_41783_());
    }
}
