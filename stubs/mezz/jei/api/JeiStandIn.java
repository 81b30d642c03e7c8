// Stand-in for JEI's plug-in loading (host side): a plain stand-in, not the real one.
package mezz.jei.api;

import java.util.ArrayList;
import java.util.List;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public final class JeiStandIn {
    private JeiStandIn() {
    }

    /** Calls each plug-in's registerRecipes with a recording registration; returns the info pages in order. */
    public static List<InfoPage> load(List<IModPlugin> plugins) {
        List<InfoPage> pages = new ArrayList<>();
        IRecipeRegistration registration = new IRecipeRegistration() {
            @Override
            public void addItemStackInfo(ItemStack stack, Component... lines) {
                addItemStackInfo(List.of(stack), lines);
            }

            @Override
            public void addItemStackInfo(List<ItemStack> stacks, Component... lines) {
                pages.add(new InfoPage(List.copyOf(stacks), List.of(lines)));
            }
        };
        for (IModPlugin plugin : plugins) {
            plugin.registerRecipes(registration);
        }
        return pages;
    }

    public record InfoPage(List<ItemStack> stacks, List<Component> lines) {
    }
}
