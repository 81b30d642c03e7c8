// Stand-in for net.minecraft.world.item.alchemy.Potions: a plain stand-in, not the real one.
package net.minecraft.world.item.alchemy;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class Potions {
    public static final Potion EMPTY = register("empty", new Potion());
    public static final Potion WATER = register("water", new Potion());
    public static final Potion f_43602_ = register("awkward", new Potion());

    private Potions() {
    }

    private static Potion register(String id, Potion potion) {
        return ForgeRegistries.POTIONS.register(new ResourceLocation(id), potion);
    }
}
