/*
 * Defines a shapeless crafting recipe whose inputs are Entry values, each naming an item and
 * optionally a potion, and whose output is one fixed ItemStack. Serializer builds the recipe
 * either from JSON, checking every item and potion id against the Forge registries and the
 * ingredient count, or from a network buffer. m_6178_ writes the buffer in the order m_8005_ reads
 * it. matches pairs each Entry with its own distinct stack from the crafting container.
 */
package com.renriren;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds the id, the Entry list, the result stack, and a display ingredient list that the
 * constructor builds once and m_7527_ returns.
 */
public final class PotionCraftingRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final List<Entry> inputs;
    private final ItemStack result;
    private final NonNullList<Ingredient> displayInputs;

    PotionCraftingRecipe(ResourceLocation id, List<Entry> inputs, ItemStack result) {
        this.id = id;
        // List.copyOf keeps later changes to the caller's list out of matching, and it rejects
        // null elements.
        this.inputs = List.copyOf(inputs);
        this.result = result;
        this.displayInputs = NonNullList.m_122779_();
        for (Entry input : inputs) {
            // Entry.display throws IllegalStateException for an item id missing from
            // ForgeRegistries.ITEMS, so construction fails there too. This also covers ids from
            // readEntry, which does no registry check of its own.
            displayInputs.add(Ingredient.m_43927_(input.display()));
        }
    }

    public boolean matches(CraftingContainer container, Level level) {
        List<ItemStack> present = new ArrayList<>();
        for (int slot = 0; slot < container.m_6643_(); slot++) {
            ItemStack stack = container.m_8020_(slot);
            if (!stack.m_41619_()) {
                present.add(stack);
            }
        }
        // Stack count must equal entry count exactly: with 3 entries and 4 collected stacks this
        // returns false before any entry is tested.
        if (present.size() != inputs.size()) {
            return false;
        }
        // Shapeless: each entry claims the first unused stack it accepts. Entries naming a potion
        // claim first, so an any-potion entry cannot take the stack a specific one needs.
        List<Entry> ordered = new ArrayList<>(inputs);
        // Boolean keys sort false first, so entries with a potionId come first, and List.sort is
        // stable within each group. Example: entries [any bottle, bottle of potion P] and stacks
        // [P bottle, Q bottle]. Unsorted, the any-entry takes P and the P entry fails; sorted, P
        // takes P and the any-entry takes Q.
        ordered.sort(Comparator.comparing(input -> input.potionId == null));
        // used stops one stack from serving two entries. Because the counts are equal, success
        // means every stack was claimed.
        boolean[] used = new boolean[present.size()];
        for (Entry input : ordered) {
            boolean found = false;
            for (int i = 0; i < present.size(); i++) {
                if (!used[i] && input.matches(present.get(i))) {
                    used[i] = true;
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    public ItemStack assemble(CraftingContainer container, RegistryAccess access) {
        return result.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Compares only slot count with entry count: a 2x2 grid gives 4, enough for up to 4
        // entries.
        return width * height >= inputs.size();
    }

    @Override
    public ItemStack m_8043_(RegistryAccess access) {
        return result.m_41777_();
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModContent.POTION_CRAFTING_SERIALIZER.get();
    }

    @Override
    public CraftingBookCategory m_245232_() {
        return CraftingBookCategory.MISC;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return displayInputs;
    }

    @Override
    public ItemStack m_5874_(CraftingContainer container, RegistryAccess access) {
        return assemble(container, access);
    }

    @Override
    public boolean m_5818_(CraftingContainer container, Level level) {
        return matches(container, level);
    }

    /**
     * A null potionId accepts the item whatever potion it carries.
     */
    static final class Entry {
        final ResourceLocation itemId;
        final ResourceLocation potionId;

        Entry(ResourceLocation itemId, ResourceLocation potionId) {
            this.itemId = itemId;
            this.potionId = potionId;
        }

        ItemStack display() {
            Item item = ForgeRegistries.ITEMS.getValue(itemId);
            if (item == null) {
                throw new IllegalStateException("Unknown recipe item " + itemId);
            }
            ItemStack stack = new ItemStack(item);
            if (potionId != null) {
                Potion potion = ForgeRegistries.POTIONS.getValue(potionId);
                // An unregistered potion id leaves the display stack without a potion, while
                // matches rejects every stack for that entry.
                if (potion != null) {
                    PotionUtils.m_43549_(stack, potion);
                }
            }
            return stack;
        }

        boolean matches(ItemStack stack) {
            Item item = ForgeRegistries.ITEMS.getValue(itemId);
            // An item id missing from the registry makes the entry match nothing.
            if (item == null || !stack.m_150930_(item)) {
                return false;
            }
            if (potionId == null) {
                return true;
            }
            Potion potion = ForgeRegistries.POTIONS.getValue(potionId);
            // Compares the stack's potion with the registry instance by reference.
            return potion != null && PotionUtils.m_43579_(stack) == potion;
        }
    }

    public static final class Serializer implements RecipeSerializer<PotionCraftingRecipe> {
        @Override
        public PotionCraftingRecipe m_6729_(ResourceLocation id, JsonObject json) {
            JsonArray array = GsonHelper.m_13933_(json, "ingredients");
            List<Entry> inputs = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                JsonObject value = GsonHelper.m_13918_(array.get(i), "ingredient");
                inputs.add(entry(value));
            }
            // Checked only after all entries are parsed, so an unknown id throws first. The limit
            // of 9 equals the slots in a 3x3 grid.
            if (inputs.isEmpty() || inputs.size() > 9) {
                throw new JsonSyntaxException("Potion crafting recipe must contain 1-9 ingredients");
            }
            JsonObject output = GsonHelper.m_13930_(json, "result");
            // The result uses the same item/potion format as the ingredients, plus an optional
            // "count" that defaults to 1.
            ItemStack result = entry(output).display();
            result.m_41764_(GsonHelper.m_13824_(output, "count", 1));
            return new PotionCraftingRecipe(id, inputs, result);
        }

        @Override
        public PotionCraftingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            // Reads the size, the entries, then the result, mirroring m_6178_. No 1-9 check is
            // done here.
            int size = buffer.m_130242_();
            List<Entry> inputs = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                inputs.add(readEntry(buffer));
            }
            ItemStack result = buffer.m_130267_();
            return new PotionCraftingRecipe(id, inputs, result);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, PotionCraftingRecipe recipe) {
            buffer.m_130130_(recipe.inputs.size());
            for (Entry input : recipe.inputs) {
                writeEntry(buffer, input);
            }
            buffer.m_130055_(recipe.result);
        }

        private static Entry entry(JsonObject json) {
            ResourceLocation item = new ResourceLocation(GsonHelper.m_13906_(json, "item"));
            // A missing "potion" key gives null, which means any potion.
            ResourceLocation potion = json.has("potion") ? new ResourceLocation(GsonHelper.m_13906_(json, "potion")) : null;
            if (!ForgeRegistries.ITEMS.containsKey(item)) {
                throw new JsonSyntaxException("Unknown item " + item);
            }
            if (potion != null && !ForgeRegistries.POTIONS.containsKey(potion)) {
                throw new JsonSyntaxException("Unknown potion " + potion);
            }
            return new Entry(item, potion);
        }

        private static Entry readEntry(FriendlyByteBuf buffer) {
            ResourceLocation item = buffer.m_130281_();
            // The boolean flag comes before the optional potion id, the same order writeEntry
            // uses.
            ResourceLocation potion = buffer.readBoolean() ? buffer.m_130281_() : null;
            return new Entry(item, potion);
        }

        private static void writeEntry(FriendlyByteBuf buffer, Entry entry) {
            buffer.m_130085_(entry.itemId);
            buffer.writeBoolean(entry.potionId != null);
            if (entry.potionId != null) {
                buffer.m_130085_(entry.potionId);
            }
        }
    }
}
