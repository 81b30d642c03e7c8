/*
 * Tests the renriren:potion_crafting recipe type. It covers the shipped recipes matched through
 * the level's recipe manager, a recipe copied through a FriendlyByteBuf, JSON that must be refused
 * with an exact message, and which recipe book entries a player gets for what they carry. grid
 * fills a 3x3 container from the last slot backwards, and craft reports a result as its toString
 * text, so results are compared as strings.
 */
package com.renriren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;

class PotionCraftingTest {
    private static ItemStack bottle(Item item, Potion potion) {
        return PotionUtils.m_43549_(new ItemStack(item), potion);
    }

    private static TransientCraftingContainer grid(ItemStack... stacks) {
        TransientCraftingContainer grid = new TransientCraftingContainer(3, 3);
        // Slot 8 - i gets stacks[i]: grid(a, b) puts a in slot 8 and b in slot 7 and leaves 0 to 6
        // empty, and nine stacks fill the grid with stacks[8] in slot 0.
        for (int i = 0; i < stacks.length; i++) grid.m_6836_(8 - i, stacks[i]);
        return grid;
    }

    /** What a crafting grid gives, as the game finds it: the first loaded recipe that matches. */
    private static String craft(ServerLevel level, ItemStack... stacks) {
        TransientCraftingContainer grid = grid(stacks);
        return level.m_7465_().m_44051_().stream()
                .filter(recipe -> recipe instanceof CraftingRecipe crafting && crafting.m_5818_(grid, level))
                .findFirst().map(recipe -> ((CraftingRecipe) recipe).m_5874_(grid, RegistryAccess.EMPTY).toString()).orElse("nothing");
    }

    @Test
    void shippedRecipesCraftThroughTheLevelsRecipeManagerAndCrossTheNetwork() {
        ModLoader.load();
        ServerLevel level = new ServerLevel();
        ItemStack awkward = bottle(Items.f_42589_, Potions.f_43602_);
        ItemStack rose = new ItemStack(Items.f_41951_);
        // The awkward bottle plus one rose stack gives an Items.f_42589_ bottle of the short decay
        // potion.
        assertEquals(bottle(Items.f_42589_, ModContent.DECAY_SHORT_POTION.get()).toString(), craft(level, awkward, rose));
        // The result item can differ from the ingredient's: an Items.f_42736_ long decay bottle
        // with DRAGON_BREATH yields an Items.f_42739_ one.
        assertEquals(bottle(Items.f_42739_, ModContent.DECAY_LONG_POTION.get()).toString(),
                craft(level, bottle(Items.f_42736_, ModContent.DECAY_LONG_POTION.get()), new ItemStack(Items.DRAGON_BREATH)));
        // The named potion is required, and every stack must be claimed by exactly one entry.
        assertEquals("nothing", craft(level, bottle(Items.f_42589_, Potions.WATER), rose));
        assertEquals("nothing", craft(level, awkward));
        assertEquals("nothing", craft(level, awkward, rose, rose));
        // An any-potion entry listed first leaves the named potion to the entry that needs it.
        PotionCraftingRecipe mixed = new PotionCraftingRecipe.Serializer().m_6729_(new ResourceLocation("renriren:mixed"), JsonParser.parseString(
                recipe("{\"item\":\"minecraft:potion\"},{\"item\":\"minecraft:potion\",\"potion\":\"minecraft:awkward\"}")).getAsJsonObject());
        // Matches only if water goes to the any-potion entry and awkward to the entry naming it,
        // whichever stack the matcher meets first.
        assertTrue(mixed.m_5818_(grid(bottle(Items.f_42589_, Potions.WATER), awkward), level));

        // Eight Items.f_42412_ stacks plus one Items.f_42739_ frenzy bottle in slot 0 fill the
        // grid and must give eight Items.f_42738_ carrying frenzy.
        ItemStack[] tipping = new ItemStack[9];
        Arrays.fill(tipping, new ItemStack(Items.f_42412_));
        tipping[8] = bottle(Items.f_42739_, ModContent.FRENZY_POTION.get());
        ItemStack tipped = bottle(Items.f_42738_, ModContent.FRENZY_POTION.get());
        tipped.m_41764_(8);
        assertEquals(tipped.toString(), craft(level, tipping));

        // The shipped tipped_frenzy recipe is looked up by its id rather than by matching, so the
        // network check uses exactly that recipe.
        PotionCraftingRecipe recipe = (PotionCraftingRecipe) level.m_7465_().m_44051_().stream()
                .filter(r -> r.m_6423_().equals(new ResourceLocation("renriren:tipped_frenzy"))).findFirst().orElseThrow();
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        PotionCraftingRecipe.Serializer serializer = (PotionCraftingRecipe.Serializer) recipe.m_7707_();
        // The copy is built by m_8005_ from the buffer that m_6178_ was given, and it must keep
        // the potion requirement: it matches the frenzy grid but not the one with an awkward
        // bottle in slot 0.
        serializer.m_6178_(buffer, recipe);
        PotionCraftingRecipe copy = serializer.m_8005_(recipe.m_6423_(), buffer);
        assertTrue(copy.m_5818_(grid(tipping), level));
        tipping[8] = bottle(Items.f_42739_, Potions.f_43602_);
        assertFalse(copy.m_5818_(grid(tipping), level));
        // m_5874_ does not check the match again: on the refused awkward grid the copy still
        // returns eight frenzy Items.f_42738_.
        assertEquals(tipped.toString(), copy.m_5874_(grid(tipping), RegistryAccess.EMPTY).toString());
    }

    @Test
    void badRecipeJsonIsRefusedWithItsMessage() {
        ModLoader.load();
        ServerLevel level = new ServerLevel();
        ResourceLocation id = new ResourceLocation("renriren", "bad");
        String arrow = "{\"item\":\"minecraft:arrow\"}";
        // Each JSON text maps to its exact exception message, and the last two cases are zero
        // ingredients and ten, one past the limit of nine.
        Map<String, String> cases = Map.of(
                recipe("{\"item\":\"minecraft:nothing\"}"), "Unknown item minecraft:nothing",
                recipe("{\"item\":\"minecraft:potion\",\"potion\":\"renriren:nothing\"}"), "Unknown potion renriren:nothing",
                recipe(""), "Potion crafting recipe must contain 1-9 ingredients",
                recipe((arrow + ",").repeat(9) + arrow), "Potion crafting recipe must contain 1-9 ingredients");
        // Every case is loaded through the level's recipe manager under the same id and must throw
        // JsonSyntaxException.
        cases.forEach((text, message) -> assertEquals(message, assertThrows(JsonSyntaxException.class,
                () -> level.m_7465_().load(id, JsonParser.parseString(text).getAsJsonObject())).getMessage()));
    }

    private static String recipe(String ingredients) {
        // Wraps the given ingredient list in a potion_crafting recipe with a fixed result, so only
        // the ingredients differ between cases.
        return "{\"type\":\"renriren:potion_crafting\",\"ingredients\":[" + ingredients + "],\"result\":{\"item\":\"minecraft:arrow\"}}";
    }

    @Test
    void heldArrowsAndBottlesShowOnlyTheirRenrirenRecipes() {
        ModLoader.load();
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level, "Steve");
        level.m_7967_(player);
        // At first the player carries only an Items.f_42412_ stack, in slot 5.
        player.m_150109_().f_35974_.set(5, new ItemStack(Items.f_42412_));
        Set<ResourceLocation> tipped = new HashSet<>();
        // bottled starts with othermod:tipped_x because that entry is added to the book by hand
        // below and must outlive the update, while the renriren tipped entries are replaced.
        Set<ResourceLocation> bottled = new HashSet<>(Set.of(new ResourceLocation("othermod:tipped_x")));
        // Three potions give three tipped_ ids and nine bottle ids, one for each potion_, splash_
        // and lingering_ prefix.
        for (String potion : new String[] {"decay_short", "decay_long", "frenzy"}) {
            tipped.add(new ResourceLocation("renriren", "tipped_" + potion));
            for (String form : new String[] {"potion_", "splash_", "lingering_"}) bottled.add(new ResourceLocation("renriren", form + potion));
        }

        // The book stays empty for 19 ticks and fills on the 20th, and the swap below is given a
        // full 20 ticks before it is checked.
        level.tick(19);
        assertEquals(Set.of(), player.getRecipeBook());
        level.tick();
        assertEquals(tipped, player.getRecipeBook());

        player.getRecipeBook().add(new ResourceLocation("othermod:tipped_x"));
        // With slot 5 swapped to Items.f_42590_, the tipped ids are dropped and the bottle ids
        // added beside othermod:tipped_x.
        player.m_150109_().f_35974_.set(5, new ItemStack(Items.f_42590_));
        level.tick(20);
        assertEquals(bottled, player.getRecipeBook());
    }
}
