// Stand-in for net.minecraft.world.item.Items: a plain stand-in, not the real one.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item f_42412_ = register("arrow", new ArrowItem(new Item.Properties()));
    public static final Item f_42738_ = register("tipped_arrow", new TippedArrowItem(new Item.Properties()));
    public static final Item f_42589_ = register("potion", new PotionItem(new Item.Properties().stacksTo(1)));
    /**
     * Splash and lingering are drinkable PotionItems here; Minecraft gives them thrown item
     * classes.
     */
    public static final Item f_42736_ = register("splash_potion", new PotionItem(new Item.Properties().stacksTo(1)));
    public static final Item f_42739_ = register("lingering_potion", new PotionItem(new Item.Properties().stacksTo(1)));
    public static final Item f_42590_ = register("glass_bottle", new Item(new Item.Properties()));
    public static final Item f_41951_ = register("wither_rose", new Item(new Item.Properties()));
    /**
     * Plain item here, so it places no redstone wire, unlike Minecraft.
     */
    public static final Item f_42451_ = register("redstone", new Item(new Item.Properties()));
    public static final Item f_42592_ = register("fermented_spider_eye", new Item(new Item.Properties()));
    public static final Item BOW = register("bow", new BowItem(new Item.Properties().durability(384)));
    public static final Item ENCHANTED_BOOK = register("enchanted_book", new EnchantedBookItem(new Item.Properties().stacksTo(1)));
    public static final Item GUNPOWDER = register("gunpowder", new Item(new Item.Properties()));
    public static final Item DRAGON_BREATH = register("dragon_breath", new Item(new Item.Properties()));

    private Items() {
    }

    private static Item register(String id, Item item) {
        return ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
    }
}
