// Stand-in for net.minecraft.core.registries.Registries: a plain stand-in, not the real one.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;

public final class Registries {
    public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ = ResourceKey.createRegistryKey(new ResourceLocation("creative_mode_tab"));

    private Registries() {
    }
}
