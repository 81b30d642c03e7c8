package com.renriren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.Set;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;

class PotionCraftingTest {
    private static final String ARROW = "{\"item\":\"minecraft:arrow\"}";
    private static final String RECIPE = recipe(ARROW + ",{\"item\":\"minecraft:potion\",\"potion\":\"renriren:frenzy\"}");

    private static String recipe(String ingredients) {
        return "{\"type\":\"renriren:potion_crafting\",\"ingredients\":[" + ingredients
                + "],\"result\":{\"item\":\"minecraft:tipped_arrow\",\"potion\":\"renriren:frenzy\",\"count\":2}}";
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static TransientCraftingContainer grid(ItemStack... stacks) {
        TransientCraftingContainer grid = new TransientCraftingContainer(3, 3);
        for (int i = 0; i < stacks.length; i++) grid.m_6836_(8 - 3 * i, stacks[i]);
        return grid;
    }

    @Test
    void recipeIsReadMatchedAssembledAndSentOverTheNetwork() {
        ModLoader.load();
        ServerLevel level = new ServerLevel();
        PotionCraftingRecipe recipe = (PotionCraftingRecipe) level.m_7465_().load(new ResourceLocation("renriren", "frenzy_arrows"), json(RECIPE));
        ItemStack frenzy = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), ModContent.FRENZY_POTION.get());
        ItemStack awkward = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43602_);
        TransientCraftingContainer right = grid(frenzy, new ItemStack(Items.f_42412_));

        assertTrue(recipe.m_5818_(right, level));
        assertFalse(recipe.m_5818_(grid(awkward, new ItemStack(Items.f_42412_)), level));
        assertFalse(recipe.m_5818_(grid(frenzy), level));
        assertFalse(recipe.m_5818_(grid(frenzy, new ItemStack(Items.f_42412_), new ItemStack(Items.f_42412_)), level));
        ItemStack result = recipe.m_5874_(right, RegistryAccess.EMPTY);
        assertEquals(Items.f_42738_, result.m_41720_());
        assertEquals(2, result.m_41613_());
        assertEquals(ModContent.FRENZY_POTION.get(), PotionUtils.m_43579_(result));

        FriendlyByteBuf buffer = new FriendlyByteBuf();
        PotionCraftingRecipe.Serializer serializer = (PotionCraftingRecipe.Serializer) recipe.m_7707_();
        serializer.m_6178_(buffer, recipe);
        PotionCraftingRecipe copy = serializer.m_8005_(recipe.m_6423_(), buffer);
        assertTrue(copy.m_5818_(right, level));
        assertFalse(copy.m_5818_(grid(awkward, new ItemStack(Items.f_42412_)), level));
        assertEquals(result.toString(), copy.m_5874_(right, RegistryAccess.EMPTY).toString());
    }

    @Test
    void badRecipeJsonIsRefusedWithItsMessage() {
        ModLoader.load();
        ServerLevel level = new ServerLevel();
        ResourceLocation id = new ResourceLocation("renriren", "bad");
        Map<String, String> cases = Map.of(
                recipe("{\"item\":\"minecraft:nothing\"}"), "Unknown item minecraft:nothing",
                recipe("{\"item\":\"minecraft:potion\",\"potion\":\"renriren:nothing\"}"), "Unknown potion renriren:nothing",
                recipe(""), "Potion crafting recipe must contain 1-9 ingredients",
                recipe((ARROW + ",").repeat(9) + ARROW), "Potion crafting recipe must contain 1-9 ingredients");
        cases.forEach((text, message) ->
                assertEquals(message, assertThrows(JsonSyntaxException.class, () -> level.m_7465_().load(id, json(text))).getMessage()));
    }

    @Test
    void heldArrowsAndBottlesShowOnlyTheirRenrirenRecipes() {
        ModLoader.load();
        ServerLevel level = new ServerLevel();
        for (String id : new String[] {"renriren:potion_x", "renriren:splash_x", "renriren:tipped_x", "othermod:tipped_x"}) {
            level.m_7465_().load(new ResourceLocation(id), json(RECIPE));
        }
        ServerPlayer player = new ServerPlayer(level, "Steve");
        level.m_7967_(player);
        player.m_150109_().f_35974_.set(5, new ItemStack(Items.f_42412_));

        level.tick(19);
        assertEquals(Set.of(), player.getRecipeBook());
        level.tick();
        assertEquals(Set.of(new ResourceLocation("renriren:tipped_x")), player.getRecipeBook());

        player.getRecipeBook().add(new ResourceLocation("othermod:tipped_x"));
        player.m_150109_().f_35974_.set(5, new ItemStack(Items.f_42590_));
        level.tick(20);
        assertEquals(Set.of(new ResourceLocation("renriren:potion_x"), new ResourceLocation("renriren:splash_x"),
                new ResourceLocation("othermod:tipped_x")), player.getRecipeBook());
    }
}
