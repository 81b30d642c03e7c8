// Stand-in for net.minecraft.world.item.crafting.RecipeManager: a plain stand-in, not the real one.
package net.minecraft.world.item.crafting;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The loaded recipes; each JSON is read by the serializer its "type" names. A new manager starts,
 * as the server does, with every recipe of the loaded data packs.
 */
public class RecipeManager {
    private static final Map<ResourceLocation, JsonObject> DATA_PACKS = new LinkedHashMap<>();
    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();

    public RecipeManager() { DATA_PACKS.forEach(this::load); }

    /** Called by the loader for each data/<namespace>/recipes JSON of the loaded mod. */
    public static void addDataPackRecipe(ResourceLocation id, JsonObject json) { DATA_PACKS.put(id, json); }

    public Collection<Recipe<?>> m_44051_() { return recipes.values(); }

    public Recipe<?> load(ResourceLocation id, JsonObject json) {
        ResourceLocation type = new ResourceLocation(GsonHelper.m_13906_(json, "type"));
        RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(type);
        if (serializer == null) throw new JsonSyntaxException("Invalid or unsupported recipe type '" + type + "'");
        Recipe<?> recipe = serializer.m_6729_(id, json);
        recipes.put(id, recipe);
        return recipe;
    }
}
