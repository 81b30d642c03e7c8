// Stand-in for net.minecraft.world.item.CreativeModeTabs: a plain stand-in, not the real one.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256797_ = register("combat");
    public static final ResourceKey<CreativeModeTab> f_256839_ = register("food_and_drinks");
    public static final ResourceKey<CreativeModeTab> f_257028_ = register("redstone_blocks");

    private CreativeModeTabs() {
    }

    private static ResourceKey<CreativeModeTab> register(String id) {
        ResourceLocation location = new ResourceLocation(id);
        // Each tab here gets only its title, with no icon or entries, unlike Minecraft's own tabs.
        ForgeRegistries.CREATIVE_MODE_TABS.register(location, CreativeModeTab.builder().m_257941_(Component.m_237115_("itemGroup." + id)).m_257652_());
        return ResourceKey.create(ForgeRegistries.CREATIVE_MODE_TABS.getRegistryKey(), location);
    }
}
