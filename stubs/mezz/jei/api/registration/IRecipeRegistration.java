// Stand-in for mezz.jei.api.registration.IRecipeRegistration: a plain stand-in, not the real one.
package mezz.jei.api.registration;

import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public interface IRecipeRegistration {
    void addItemStackInfo(ItemStack stack, Component... lines);

    void addItemStackInfo(List<ItemStack> stacks, Component... lines);
}
