// Stand-in for net.minecraft.world.item.crafting.Ingredient: a plain stand-in, not the real one.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/** Matches a stack by its item alone; the stack's tag is ignored. */
public class Ingredient implements Predicate<ItemStack> {
    protected final List<ItemStack> stacks;

    protected Ingredient(List<ItemStack> stacks) { this.stacks = stacks; }

    public static Ingredient m_43927_(ItemStack... stacks) { return new Ingredient(List.of(stacks)); }

    public static Ingredient m_43929_(ItemLike... items) {
        return new Ingredient(Arrays.stream(items).map(ItemStack::new).toList());
    }

    @Override
    public boolean test(ItemStack stack) {
        return stack != null && stacks.stream().anyMatch(s -> s.m_41720_() == stack.m_41720_());
    }
}
