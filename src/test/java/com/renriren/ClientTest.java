/*
 * Checks the mod's client wiring against its loaded state. It covers entity renderers, the block
 * and white flash of primed TNT, block render layers, models and textures on the classpath, item
 * colours, tooltips, info pages and the plate's Jade line. A last test checks that every name key
 * resolves. load stores the LoadedMod once, and later tests read its renderers, colours and pages.
 * own narrows a Forge registry to the renriren namespace, and lang asserts that a key exists
 * before it returns the text.
 */
package com.renriren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.TntMinecartRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import snownee.jade.api.JadeStandIn;

class ClientTest {
    private static ModLoader.LoadedMod mod;

    @BeforeAll
    static void load() {
        mod = ModLoader.load();
    }

    private static <T> List<T> own(ForgeRegistry<T> registry) {
        // Filters the keys by namespace, then maps each back to its registered value.
        return registry.getKeys().stream().filter(id -> id.m_135827_().equals("renriren")).map(registry::getValue).toList();
    }

    private static String lang(String key) {
        // Failing with the key as message names the missing translation instead of comparing
        // against a default.
        assertTrue(Language.getInstance().has(key), key);
        return Language.getInstance().getOrDefault(key);
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void everyEntityTypeHasItsRendererAndPrimedTntDrawsItsOwnBlockFlashingWhite() {
        ServerLevel level = new ServerLevel();
        // Each renriren entity type must have a renderer registered.
        for (EntityType<?> type : own(ForgeRegistries.ENTITY_TYPES)) assertTrue(mod.renderers().containsKey(type), type.toString());
        ResourceLocation arrow = new ResourceLocation("minecraft", "textures/entity/projectiles/arrow.png");
        for (EntityType<?> type : List.of(ModContent.LADDER_ARROW_ENTITY.get(), ModContent.FIRE_SPREADING_ARROW_ENTITY.get(), ModContent.TNT_ARROW_ENTITY.get())) {
            // All three arrow entities use the vanilla arrow texture, checked on a fresh instance
            // of each.
            assertEquals(arrow, ((EntityRenderer) mod.renderers().get(type)).m_5478_(type.m_20615_(level)));
        }
        Map<EntityType<?>, Block> primed = Map.of(ModContent.PRIMED_ARROW_TNT.get(), ModContent.ARROW_TNT.get(),
                ModContent.PRIMED_FIRE_ARROW_TNT.get(), ModContent.FIRE_ARROW_TNT.get(),
                ModContent.PRIMED_SPREADING_FIRE_ARROW_TNT.get(), ModContent.SPREADING_FIRE_ARROW_TNT.get(),
                ModContent.PRIMED_POISON_ARROW_TNT.get(), ModContent.POISON_ARROW_TNT.get(),
                ModContent.PRIMED_DECAY_ARROW_TNT.get(), ModContent.DECAY_ARROW_TNT.get());
        primed.forEach((type, block) -> {
            PrimedArrowTntEntity tnt = (PrimedArrowTntEntity) type.m_20615_(level);
            level.m_7967_(tnt);
            EntityRenderer renderer = mod.renderers().get(type);
            // DRAWN is cleared for each type, so the two records compared below come from this
            // entity alone.
            TntMinecartRenderer.DRAWN.clear();
            // Fuse 80 (80 / 5 = 16, even) flashes white; five ticks later 75 (15, odd) does not.
            renderer.m_7392_(tnt, 0F, 0F, new PoseStack(), new MultiBufferSource() {}, 0xF000F0);
            level.tick(5);
            renderer.m_7392_(tnt, 0F, 0F, new PoseStack(), new MultiBufferSource() {}, 0xF000F0);
            // Both frames draw the default state of the TNT's own block, and only the first is
            // white.
            assertEquals(List.of(block.m_49966_(), block.m_49966_()), TntMinecartRenderer.DRAWN.stream().map(d -> d.state()).toList());
            assertEquals(List.of(true, false), TntMinecartRenderer.DRAWN.stream().map(d -> d.white()).toList());
        });
        // Render layers are checked per block; the ladder and the glass plate each expect their
        // own layer.
        assertEquals(RenderType.m_110463_(), ItemBlockRenderTypes.getRenderLayer(ModContent.HANGING_LADDER.get()));
        assertEquals(RenderType.m_110466_(), ItemBlockRenderTypes.getRenderLayer(ModContent.GLASS_TNT_PRESSURE_PLATE.get()));
    }

    /** The mod's asset at path, which must exist. */
    private static String asset(String path) throws IOException {
        // Looks the path up under assets/renriren through the class loader; try-with-resources
        // closes the stream once it has been read as UTF-8.
        try (InputStream in = ClientTest.class.getClassLoader().getResourceAsStream("assets/renriren/" + path)) {
            // A null stream means the file is absent, and the assertion message names the path.
            assertTrue(in != null, path);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Checks a model, its renriren parents and textures; a minecraft one is the game's own. */
    private static JsonObject model(String name) throws IOException {
        // Any name outside the renriren namespace returns null and ends the walk; substring(9)
        // drops the nine-character 'renriren:' prefix.
        if (!name.startsWith("renriren:")) return null;
        JsonObject model = JsonParser.parseString(asset("models/" + name.substring(9) + ".json")).getAsJsonObject();
        // Recursing up the parent chain makes every renriren ancestor model and its textures exist
        // too; the parent's result itself is not used.
        if (model.has("parent")) model(model.get("parent").getAsString());
        if (model.has("textures")) {
            for (JsonElement texture : model.getAsJsonObject("textures").asMap().values()) {
                // Only renriren textures are checked as png files; the others are left to the
                // game.
                if (texture.getAsString().startsWith("renriren:")) asset("textures/" + texture.getAsString().substring(9) + ".png");
            }
        }
        return model;
    }

    @Test
    void everyBlockStateAndItemHasItsModelAndTextures() throws IOException {
        // Each block maps to the full list of its state strings, written as comma-joined
        // property=value pairs.
        Map<Block, List<String>> states = new HashMap<>();
        List<String> ladder = new ArrayList<>();
        // Four facings times two waterlogged values give the ladder's eight states.
        for (String facing : List.of("north", "south", "west", "east")) {
            for (String water : List.of("false", "true")) ladder.add("facing=" + facing + ",waterlogged=" + water);
        }
        states.put(ModContent.HANGING_LADDER.get(), ladder);
        states.put(ModContent.GLASS_TNT_PRESSURE_PLATE.get(), List.of("powered=false", "powered=true"));
        for (Block tnt : List.of(ModContent.ARROW_TNT.get(), ModContent.FIRE_ARROW_TNT.get(), ModContent.SPREADING_FIRE_ARROW_TNT.get(),
                ModContent.POISON_ARROW_TNT.get(), ModContent.DECAY_ARROW_TNT.get())) states.put(tnt, List.of("unstable=false", "unstable=true"));
        // The blocks listed here must be exactly the mod's registered blocks, so a newly
        // registered block fails until its states are added.
        assertEquals(Set.copyOf(own(ForgeRegistries.BLOCKS)), states.keySet());
        for (Map.Entry<Block, List<String>> block : states.entrySet()) {
            JsonObject variants = JsonParser.parseString(asset("blockstates/" + ForgeRegistries.BLOCKS.getKey(block.getKey()).m_135815_() + ".json"))
                    .getAsJsonObject().getAsJsonObject("variants");
            // A variant names some of the properties; it holds every state with those values.
            for (String state : block.getValue()) {
                // Takes the first variant key that is empty or whose pairs all appear in the
                // state; for example, 'facing=north' covers 'facing=north,waterlogged=true'.
                String key = variants.keySet().stream().filter(k -> k.isEmpty() || Set.of(state.split(",")).containsAll(List.of(k.split(","))))
                        .findFirst().orElseThrow(() -> new AssertionError(block.getKey() + " " + state));
                model(variants.getAsJsonObject(key).get("model").getAsString());
            }
        }
        for (Item item : own(ForgeRegistries.ITEMS)) {
            // Each item needs a renriren item model named after its registry path.
            JsonObject model = model("renriren:item/" + ForgeRegistries.ITEMS.getKey(item).m_135815_());
            // An item counts as tinted when its colour for layer index 1 is not -1; a tinted
            // item's model must define layer1, and an untinted one's must not.
            boolean tinted = mod.colors().getColor(new ItemStack(item), 1) != -1;
            assertEquals(tinted, model.has("textures") && model.getAsJsonObject("textures").has("layer1"), item.toString());
        }
    }

    @Test
    void tintedArrowsColourLayerOneOnly() {
        Map<Item, Integer> colours = Map.of(ModContent.FIRE_SPREADING_ARROW.get(), 0xFF5A16, ModContent.ENDER_ARROW.get(), 0x7D34A8,
                ModContent.BEE_ARROW.get(), 0xF2C94C, ModContent.SLIME_ARROW.get(), 0x62D64B, ModContent.LIGHTNING_ARROW.get(), 0x65CFFF,
                ModContent.STRING_ARROW.get(), 0xE8E1D4, ModContent.VOIDSONG_ARROW.get(), 0x32105E, ModContent.TORNADO_ARROW.get(), 0xB7DDE2,
                ModContent.COBWEB_ARROW.get(), 0xE6E6E6, ModContent.GROUNDING_ARROW.get(), 0x676767);
        // Layer 0 stays white, 0xFFFFFF, and layer 1 carries the arrow's own colour.
        colours.forEach((item, colour) -> assertEquals(List.of(0xFFFFFF, colour),
                List.of(mod.colors().getColor(new ItemStack(item), 0), mod.colors().getColor(new ItemStack(item), 1)), item.toString()));
    }

    @Test
    void tooltipsGainTheirDescriptionAndThePlateItsBoundCount() {
        for (Item item : own(ForgeRegistries.ITEMS)) {
            List<Component> lines = new ItemStack(item).getTooltipLines();
            // Each mod item has exactly two tooltip lines; the second is grey and reads
            // tooltip.renriren followed by its path.
            assertEquals(2, lines.size(), item.toString());
            assertEquals(ChatFormatting.GRAY, ((MutableComponent) lines.get(1)).getColor());
            assertEquals(lang("tooltip.renriren." + ForgeRegistries.ITEMS.getKey(item).m_135815_()), lines.get(1).getString());
        }
        // A plain stack of this vanilla item has one tooltip line; with the decay potion applied,
        // its last line is the decay description.
        assertEquals(1, new ItemStack(Items.f_42738_).getTooltipLines().size());
        List<Component> decay = PotionUtils.m_43549_(new ItemStack(Items.f_42738_), ModContent.DECAY_SHORT_POTION.get()).getTooltipLines();
        assertEquals(lang("tooltip.renriren.decay_short_arrow"), decay.get(decay.size() - 1).getString());

        ItemStack plate = new ItemStack(ModContent.GLASS_TNT_PRESSURE_PLATE_ITEM.get());
        // After three distinct positions are toggled, the aqua third line must equal the bound
        // text with %s replaced by 3.
        for (int x = 0; x < 3; x++) LinkedTntPlateItem.toggle(plate, Level.OVERWORLD, new BlockPos(x, 1, 0));
        List<Component> lines = plate.getTooltipLines();
        assertEquals(3, lines.size());
        assertEquals(ChatFormatting.AQUA, ((MutableComponent) lines.get(2)).getColor());
        assertEquals(lang("tooltip.renriren.glass_tnt_pressure_plate.bound").replace("%s", "3"), lines.get(2).getString());
    }

    @Test
    void jeiHoldsFiveInfoPagesWithResolvedText() {
        // Five pages holding 15, 12, 5, 1 and 1 stacks, in that order.
        assertEquals(List.of(15, 12, 5, 1, 1), mod.jeiPages().stream().map(page -> page.stacks().size()).toList());
        // A line still starting with 'jei.' is an unresolved key, so none may.
        mod.jeiPages().forEach(page -> page.lines().forEach(line -> assertFalse(line.getString().startsWith("jei."), line.getString())));
    }

    @Test
    void jadeShowsReadyOrActiveOnThePlateOnly() {
        // Exactly one Jade provider is registered, and it is tied to the plate's block class.
        assertEquals(1, JadeStandIn.providers().size());
        JadeStandIn.Registered provider = JadeStandIn.providers().get(0);
        assertEquals(GlassTntPressurePlateBlock.class, provider.blockClass());
        ResourceLocation uid = provider.provider().getUid();
        // The provider's uid needs a config name, built as config.jade.plugin_ followed by its
        // namespace and path.
        lang("config.jade.plugin_" + uid.m_135827_() + "." + uid.m_135815_());
        BlockState plate = ModContent.GLASS_TNT_PRESSURE_PLATE.get().m_49966_();
        // An unpowered plate reads ready and a powered one reads active, while stone gets no line
        // at all.
        assertEquals(List.of(lang("jade.renriren.tnt_plate.ready")), JadeStandIn.tooltipFor(plate).stream().map(Component::getString).toList());
        assertEquals(List.of(lang("jade.renriren.tnt_plate.active")),
                JadeStandIn.tooltipFor(plate.m_61124_(PressurePlateBlock.f_55249_, true)).stream().map(Component::getString).toList());
        assertTrue(JadeStandIn.tooltipFor(Blocks.STONE.m_49966_()).isEmpty());
    }

    @Test
    void everyNameKeyOfARegisteredIdResolves() {
        assertEquals("renriren", mod.modId());
        // Collects every description id the mod registers, starting with its creative tab key.
        List<String> keys = new ArrayList<>(List.of("itemGroup.renriren"));
        own(ForgeRegistries.ITEMS).forEach(item -> keys.add(item.getDescriptionId(new ItemStack(item))));
        own(ForgeRegistries.BLOCKS).forEach(block -> keys.add(block.getDescriptionId()));
        own(ForgeRegistries.ENTITY_TYPES).forEach(type -> keys.add(type.getDescriptionId()));
        own(ForgeRegistries.ENCHANTMENTS).forEach(enchantment -> keys.add(enchantment.getDescriptionId()));
        own(ForgeRegistries.MOB_EFFECTS).forEach(effect -> keys.add(effect.getDescriptionId()));
        // Each mod potion is named once for each of these four items, since the description id
        // depends on both the potion and the item it is applied to.
        for (Item bottle : List.of(Items.f_42589_, Items.f_42736_, Items.f_42739_, Items.f_42738_)) {
            own(ForgeRegistries.POTIONS).forEach(potion -> keys.add(bottle.getDescriptionId(PotionUtils.m_43549_(new ItemStack(bottle), potion))));
        }
        // Listing the missing keys, instead of asserting each one, reports all of them in one
        // failure.
        assertEquals(List.of(), keys.stream().filter(key -> !Language.getInstance().has(key)).toList());
        // The arrow_gadgets tab's display name must be the itemGroup text.
        assertEquals(lang("itemGroup.renriren"), ForgeRegistries.CREATIVE_MODE_TABS.getValue(new ResourceLocation("renriren", "arrow_gadgets")).getDisplayName().getString());
    }
}
