// Stand-in for net.minecraft.world.item.ArrowItem: a plain stand-in, not the real one.
package net.minecraft.world.item;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class ArrowItem extends Item {
    private static Set<ResourceLocation> arrowsTag;

    public ArrowItem(Properties properties) { super(properties); }

    public AbstractArrow m_6394_(Level level, ItemStack stack, LivingEntity shooter) {
        Arrow arrow = new Arrow(level, shooter);
        arrow.setEffectsFromItem(stack);
        return arrow;
    }

    /** Whether the stack is in the item tag minecraft:arrows, which a bow shoots: vanilla's plus every data pack's. */
    public static synchronized boolean isArrow(ItemStack stack) {
        // The set is read once and kept, and a data pack's replace flag and nested tag references
        // are not handled here, unlike Minecraft's tag loading.
        if (arrowsTag == null) {
            Set<ResourceLocation> ids = new HashSet<>(Set.of(new ResourceLocation("arrow"), new ResourceLocation("tipped_arrow")));
            try {
                for (URL url : Collections.list(ArrowItem.class.getClassLoader().getResources("data/minecraft/tags/items/arrows.json"))) {
                    try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                            ids.add(new ResourceLocation(value.getAsString()));
                        }
                    }
                }
            } catch (java.io.IOException e) {
                throw new IllegalStateException("Cannot read the arrows tag", e);
            }
            arrowsTag = ids;
        }
        return !stack.m_41619_() && arrowsTag.contains(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
    }
}
