/*
 * Declares all of the mod's game objects as static RegistryObject fields: blocks, items, entity
 * types, enchantments, potions, one mob effect, one recipe serializer and one creative tab. There
 * is one DeferredRegister per registry. Every entry is given as a supplier (a lambda or
 * constructor reference), so nothing is built while the class initialises. A field's get() only
 * yields an object once its register has filled it. Several suppliers call get() on other fields:
 * the frenzy potion on the effect, block items on their blocks, TNT variants on their primed
 * entity types, and the tab on items, potions and enchantments. Those lookups therefore wait until
 * the suppliers actually run.
 */
package com.renriren;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds every registry entry of the mod as static fields. The namespace "renriren" given to
 * each register becomes the namespace of every id below.
 */
public final class ModContent {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "renriren");
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "renriren");
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "renriren");
    public static final DeferredRegister<Enchantment> ENCHANTMENTS = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "renriren");
    public static final DeferredRegister<Potion> POTIONS = DeferredRegister.create(ForgeRegistries.POTIONS, "renriren");
    public static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "renriren");
    /**
     * Unlike the other registers, this one is created from a key in Registries rather than from a
     * ForgeRegistries entry.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(Registries.f_279569_, "renriren");
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "renriren");

    /**
     * The effect is only read through FRENZY_EFFECT.get() inside the frenzy potion's supplier, so
     * the potion needs the effect entry to be filled by the time that supplier runs.
     */
    public static final RegistryObject<MobEffect> FRENZY_EFFECT = MOB_EFFECTS.register("frenzy", FrenzyMobEffect::new);
    /**
     * Both decay potions use the same vanilla effect at amplifier 1 and differ only in duration.
     * At 20 ticks per second, 100 ticks is 5 seconds and 200 ticks is 10 seconds.
     */
    public static final RegistryObject<Potion> DECAY_SHORT_POTION = POTIONS.register("decay_short", () -> new Potion("decay_short", new MobEffectInstance(MobEffects.f_19615_, 100, 1)));
    public static final RegistryObject<Potion> DECAY_LONG_POTION = POTIONS.register("decay_long", () -> new Potion("decay_long", new MobEffectInstance(MobEffects.f_19615_, 200, 1)));
    /**
     * The frenzy potion applies the mod's own effect for 240 ticks (12 seconds) at amplifier 0,
     * the effect's first level.
     */
    public static final RegistryObject<Potion> FRENZY_POTION = POTIONS.register("frenzy", () -> new Potion("frenzy", new MobEffectInstance(FRENZY_EFFECT.get(), 240, 0)));

    /**
     * Item ids and entity ids share names, such as ladder_arrow and tnt_arrow, without clashing
     * because ITEMS and ENTITY_TYPES are separate registries.
     */
    public static final RegistryObject<Item> LADDER_ARROW = ITEMS.register("ladder_arrow", () -> new LadderArrowItem(new Item.Properties()));
    public static final RegistryObject<Item> FIRE_SPREADING_ARROW = ITEMS.register("fire_spreading_arrow", () -> new FireSpreadingArrowItem(new Item.Properties()));
    public static final RegistryObject<Item> TNT_ARROW = ITEMS.register("tnt_arrow", () -> new TntArrowItem(new Item.Properties()));
    /**
     * Eight arrows share EffectArrowItem and differ only in the string passed in. Each string is
     * "renriren_" followed by the item id without "_arrow", so ender_arrow gets "renriren_ender"
     * and voidsong_arrow gets "renriren_voidsong".
     */
    public static final RegistryObject<Item> ENDER_ARROW = ITEMS.register("ender_arrow", () -> new EffectArrowItem("renriren_ender", new Item.Properties()));
    public static final RegistryObject<Item> BEE_ARROW = ITEMS.register("bee_arrow", () -> new EffectArrowItem("renriren_bee", new Item.Properties()));
    public static final RegistryObject<Item> SLIME_ARROW = ITEMS.register("slime_arrow", () -> new EffectArrowItem("renriren_slime", new Item.Properties()));
    public static final RegistryObject<Item> LIGHTNING_ARROW = ITEMS.register("lightning_arrow", () -> new EffectArrowItem("renriren_lightning", new Item.Properties()));
    public static final RegistryObject<Item> STRING_ARROW = ITEMS.register("string_arrow", () -> new EffectArrowItem("renriren_string", new Item.Properties()));
    public static final RegistryObject<Item> VOIDSONG_ARROW = ITEMS.register("voidsong_arrow", () -> new EffectArrowItem("renriren_voidsong", new Item.Properties()));
    public static final RegistryObject<Item> TORNADO_ARROW = ITEMS.register("tornado_arrow", () -> new EffectArrowItem("renriren_tornado", new Item.Properties()));
    public static final RegistryObject<Item> COBWEB_ARROW = ITEMS.register("cobweb_arrow", () -> new EffectArrowItem("renriren_cobweb", new Item.Properties()));
    public static final RegistryObject<Item> GROUNDING_ARROW = ITEMS.register("grounding_arrow", () -> new EffectArrowItem("renriren_grounding", new Item.Properties()));

    /**
     * The ladder's properties come from a vanilla block through m_60926_ and are not changed
     * further.
     */
    public static final RegistryObject<Block> HANGING_LADDER = BLOCKS.register("hanging_ladder", () -> new FreeHangingLadderBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50155_)));
    /**
     * The glass plate starts from another vanilla block's properties and chains 0.3F, a sound type
     * and m_60955_ onto them before the block is constructed.
     */
    public static final RegistryObject<Block> GLASS_TNT_PRESSURE_PLATE = BLOCKS.register("glass_tnt_pressure_plate", () -> new GlassTntPressurePlateBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50058_).m_60978_(0.3F).m_60918_(SoundType.f_56744_).m_60955_()));
    /**
     * The plate's item uses LinkedTntPlateItem under the same id as its block, whereas the TNT
     * blocks below get a plain BlockItem.
     */
    public static final RegistryObject<Item> GLASS_TNT_PRESSURE_PLATE_ITEM = ITEMS.register("glass_tnt_pressure_plate", () -> new LinkedTntPlateItem(GLASS_TNT_PRESSURE_PLATE.get(), new Item.Properties()));
    /**
     * The base arrow TNT keeps ArrowTntBlock's default getPrimedType. Each of the four variants
     * below is an anonymous subclass whose only change is returning its own primed entity type.
     */
    public static final RegistryObject<Block> ARROW_TNT = BLOCKS.register("arrow_tnt", ArrowTntBlock::new);
    public static final RegistryObject<Item> ARROW_TNT_ITEM = ITEMS.register("arrow_tnt", () -> new BlockItem(ARROW_TNT.get(), new Item.Properties()));
    /**
     * The override reads PRIMED_FIRE_ARROW_TNT, which is declared further down. That forward
     * reference compiles and works because it sits in a method body and only runs when the method
     * is called, after class initialisation.
     */
    public static final RegistryObject<Block> FIRE_ARROW_TNT = BLOCKS.register("fire_arrow_tnt", () -> new ArrowTntBlock() {
        @Override
        protected EntityType<? extends PrimedArrowTntEntity> getPrimedType() {
            return PRIMED_FIRE_ARROW_TNT.get();
        }
    });
    /**
     * Each TNT block item calls get() on its block inside its own supplier, so the block must be
     * registered before the item supplier runs.
     */
    public static final RegistryObject<Item> FIRE_ARROW_TNT_ITEM = ITEMS.register("fire_arrow_tnt", () -> new BlockItem(FIRE_ARROW_TNT.get(), new Item.Properties()));
    public static final RegistryObject<Block> SPREADING_FIRE_ARROW_TNT = BLOCKS.register("spreading_fire_arrow_tnt", () -> new ArrowTntBlock() {
        @Override
        protected EntityType<? extends PrimedArrowTntEntity> getPrimedType() {
            return PRIMED_SPREADING_FIRE_ARROW_TNT.get();
        }
    });
    public static final RegistryObject<Item> SPREADING_FIRE_ARROW_TNT_ITEM = ITEMS.register("spreading_fire_arrow_tnt", () -> new BlockItem(SPREADING_FIRE_ARROW_TNT.get(), new Item.Properties()));
    public static final RegistryObject<Block> POISON_ARROW_TNT = BLOCKS.register("poison_arrow_tnt", () -> new ArrowTntBlock() {
        @Override
        protected EntityType<? extends PrimedArrowTntEntity> getPrimedType() {
            return PRIMED_POISON_ARROW_TNT.get();
        }
    });
    public static final RegistryObject<Item> POISON_ARROW_TNT_ITEM = ITEMS.register("poison_arrow_tnt", () -> new BlockItem(POISON_ARROW_TNT.get(), new Item.Properties()));
    public static final RegistryObject<Block> DECAY_ARROW_TNT = BLOCKS.register("decay_arrow_tnt", () -> new ArrowTntBlock() {
        @Override
        protected EntityType<? extends PrimedArrowTntEntity> getPrimedType() {
            return PRIMED_DECAY_ARROW_TNT.get();
        }
    });
    public static final RegistryObject<Item> DECAY_ARROW_TNT_ITEM = ITEMS.register("decay_arrow_tnt", () -> new BlockItem(DECAY_ARROW_TNT.get(), new Item.Properties()));

    /**
     * All five primed TNT types share one builder chain: the 0.98F pair, 10 for both integer
     * settings, and an m_20719_ call that none of the arrow or decoy types make. Each passes its
     * own id string to m_20712_.
     */
    public static final RegistryObject<EntityType<PrimedArrowTntEntity>> PRIMED_ARROW_TNT = ENTITY_TYPES.register("primed_arrow_tnt", () -> EntityType.Builder.m_20704_(PrimedArrowTntEntity::new, MobCategory.MISC).m_20719_().m_20699_(0.98F, 0.98F).m_20702_(10).m_20717_(10).m_20712_("primed_arrow_tnt"));
    public static final RegistryObject<EntityType<PrimedFireArrowTntEntity>> PRIMED_FIRE_ARROW_TNT = ENTITY_TYPES.register("primed_fire_arrow_tnt", () -> EntityType.Builder.m_20704_(PrimedFireArrowTntEntity::new, MobCategory.MISC).m_20719_().m_20699_(0.98F, 0.98F).m_20702_(10).m_20717_(10).m_20712_("primed_fire_arrow_tnt"));
    public static final RegistryObject<EntityType<PrimedSpreadingFireArrowTntEntity>> PRIMED_SPREADING_FIRE_ARROW_TNT = ENTITY_TYPES.register("primed_spreading_fire_arrow_tnt", () -> EntityType.Builder.m_20704_(PrimedSpreadingFireArrowTntEntity::new, MobCategory.MISC).m_20719_().m_20699_(0.98F, 0.98F).m_20702_(10).m_20717_(10).m_20712_("primed_spreading_fire_arrow_tnt"));
    public static final RegistryObject<EntityType<PrimedPoisonArrowTntEntity>> PRIMED_POISON_ARROW_TNT = ENTITY_TYPES.register("primed_poison_arrow_tnt", () -> EntityType.Builder.m_20704_(PrimedPoisonArrowTntEntity::new, MobCategory.MISC).m_20719_().m_20699_(0.98F, 0.98F).m_20702_(10).m_20717_(10).m_20712_("primed_poison_arrow_tnt"));
    public static final RegistryObject<EntityType<PrimedDecayArrowTntEntity>> PRIMED_DECAY_ARROW_TNT = ENTITY_TYPES.register("primed_decay_arrow_tnt", () -> EntityType.Builder.m_20704_(PrimedDecayArrowTntEntity::new, MobCategory.MISC).m_20719_().m_20699_(0.98F, 0.98F).m_20702_(10).m_20717_(10).m_20712_("primed_decay_arrow_tnt"));
    /**
     * The explicit type argument fixes the builder's generic type to the entity class, which the
     * field's RegistryObject type requires. The two plain arrow types use 0.5F, 4 and 20.
     */
    public static final RegistryObject<EntityType<LadderArrowEntity>> LADDER_ARROW_ENTITY = ENTITY_TYPES.register("ladder_arrow", () -> EntityType.Builder.<LadderArrowEntity>m_20704_(LadderArrowEntity::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20702_(4).m_20717_(20).m_20712_("ladder_arrow"));
    public static final RegistryObject<EntityType<FireSpreadingArrowEntity>> FIRE_SPREADING_ARROW_ENTITY = ENTITY_TYPES.register("fire_spreading_arrow", () -> EntityType.Builder.<FireSpreadingArrowEntity>m_20704_(FireSpreadingArrowEntity::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20702_(4).m_20717_(20).m_20712_("fire_spreading_arrow"));
    /**
     * The decoy is the only type in the MONSTER category, and it sets no integer settings, so the
     * builder's defaults apply.
     */
    public static final RegistryObject<EntityType<PlayerDecoyEntity>> PLAYER_DECOY_ENTITY = ENTITY_TYPES.register("player_decoy", () -> EntityType.Builder.m_20704_(PlayerDecoyEntity::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20712_("player_decoy"));
    /**
     * The TNT arrow shares the 0.5F size of the other arrows but uses 8 and 10 for the integer
     * settings.
     */
    public static final RegistryObject<EntityType<TntArrowEntity>> TNT_ARROW_ENTITY = ENTITY_TYPES.register("tnt_arrow", () -> EntityType.Builder.<TntArrowEntity>m_20704_(TntArrowEntity::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20702_(8).m_20717_(10).m_20712_("tnt_arrow"));

    /**
     * The three multi-shot enchantments share MultiShotEnchantment, each with a kind string equal
     * to its id. Because compatibility compares those strings, double_shot cannot be combined with
     * triple_shot or volley. Only double_shot is RARE; the other two are VERY_RARE.
     */
    public static final RegistryObject<Enchantment> DOUBLE_SHOT = ENCHANTMENTS.register("double_shot", () -> new MultiShotEnchantment("double_shot", Enchantment.Rarity.RARE));
    public static final RegistryObject<Enchantment> TRIPLE_SHOT = ENCHANTMENTS.register("triple_shot", () -> new MultiShotEnchantment("triple_shot", Enchantment.Rarity.VERY_RARE));
    public static final RegistryObject<Enchantment> VOLLEY = ENCHANTMENTS.register("volley", () -> new MultiShotEnchantment("volley", Enchantment.Rarity.VERY_RARE));
    /**
     * void_song and tracking_shot both use CompatibleBowEnchantment directly and differ only in
     * their registry id.
     */
    public static final RegistryObject<Enchantment> VOID_SONG = ENCHANTMENTS.register("void_song", () -> new CompatibleBowEnchantment(Enchantment.Rarity.VERY_RARE));
    public static final RegistryObject<Enchantment> TRACKING_SHOT = ENCHANTMENTS.register("tracking_shot", () -> new CompatibleBowEnchantment(Enchantment.Rarity.VERY_RARE));
    public static final RegistryObject<Enchantment> RICOCHET = ENCHANTMENTS.register("ricochet", RicochetEnchantment::new);
    public static final RegistryObject<Enchantment> AQUATIC_FLIGHT = ENCHANTMENTS.register("aquatic_flight", AquaticFlightEnchantment::new);
    public static final RegistryObject<Enchantment> QUICKDRAW = ENCHANTMENTS.register("quickdraw", () -> new LeveledBowEnchantment(Enchantment.Rarity.RARE));

    /**
     * The serializer is registered through a constructor reference on PotionCraftingRecipe's
     * nested Serializer class.
     */
    public static final RegistryObject<RecipeSerializer<PotionCraftingRecipe>> POTION_CRAFTING_SERIALIZER = RECIPE_SERIALIZERS.register("potion_crafting", PotionCraftingRecipe.Serializer::new);

    /**
     * The tab's title comes from the translation key "itemGroup.renriren". The icon supplier
     * builds a TNT arrow stack only when the icon is requested.
     */
    public static final RegistryObject<CreativeModeTab> ARROW_GADGETS_TAB = CREATIVE_TABS.register("arrow_gadgets", () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.renriren"))
            .m_257737_(() -> new ItemStack(TNT_ARROW.get()))
            .m_257501_((parameters, output) -> {
                // Entries appear in the tab in the order they are added: arrows first, then potion
                // stacks, then TNT blocks and the plate, then enchanted books.
                output.m_246326_(LADDER_ARROW.get());
                output.m_246326_(FIRE_SPREADING_ARROW.get());
                output.m_246326_(TNT_ARROW.get());
                output.m_246326_(ENDER_ARROW.get());
                output.m_246326_(BEE_ARROW.get());
                output.m_246326_(SLIME_ARROW.get());
                output.m_246326_(LIGHTNING_ARROW.get());
                output.m_246326_(STRING_ARROW.get());
                output.m_246326_(VOIDSONG_ARROW.get());
                output.m_246326_(TORNADO_ARROW.get());
                output.m_246326_(COBWEB_ARROW.get());
                output.m_246326_(GROUNDING_ARROW.get());
                // Each of the three potions is applied to four different vanilla items, giving 12
                // stacks. These go through m_246342_, which takes an ItemStack, rather than
                // m_246326_, which the plain items use.
                for (Potion potion : new Potion[]{DECAY_SHORT_POTION.get(), DECAY_LONG_POTION.get(), FRENZY_POTION.get()}) {
                    output.m_246342_(potionStack(Items.f_42738_, potion));
                    output.m_246342_(potionStack(Items.f_42589_, potion));
                    output.m_246342_(potionStack(Items.f_42736_, potion));
                    output.m_246342_(potionStack(Items.f_42739_, potion));
                }
                output.m_246326_(ARROW_TNT_ITEM.get());
                output.m_246326_(FIRE_ARROW_TNT_ITEM.get());
                output.m_246326_(SPREADING_FIRE_ARROW_TNT_ITEM.get());
                output.m_246326_(POISON_ARROW_TNT_ITEM.get());
                output.m_246326_(DECAY_ARROW_TNT_ITEM.get());
                output.m_246326_(GLASS_TNT_PRESSURE_PLATE_ITEM.get());
                // Seven enchantments each become one enchanted book at the level returned by their
                // m_6586_.
                for (Enchantment enchantment : new Enchantment[]{DOUBLE_SHOT.get(), TRIPLE_SHOT.get(), VOLLEY.get(), VOID_SONG.get(), TRACKING_SHOT.get(), RICOCHET.get(), AQUATIC_FLIGHT.get()}) {
                    output.m_246342_(EnchantedBookItem.m_41161_(new EnchantmentInstance(enchantment, enchantment.m_6586_())));
                }
            })
            .m_257652_());

    /**
     * Builds a new stack of one item on every call, so each tab entry gets its own stack, and
     * returns whatever PotionUtils.m_43549_ gives back for that stack and potion.
     */
    private static ItemStack potionStack(Item item, Potion potion) {
        return PotionUtils.m_43549_(new ItemStack(item), potion);
    }

    /**
     * Only holds static fields; the private constructor prevents instances.
     */
    private ModContent() {
    }
}
