// Stand-in for Forge's mod loading (net.minecraftforge.fml.ModLoader): a plain stand-in, not the real one.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.JsonParser;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.JeiStandIn;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.JadeStandIn;
import snownee.jade.api.WailaPlugin;

/**
 * Loads the mod as Forge and the client do: finds it through its mods.toml, constructs its @Mod
 * class with the mod bus set, registers its event subscribers, fills the registers in order,
 * posts the setup events, builds the creative tabs, hands the JEI and Jade plug-ins their
 * registrations, and gives the server its recipes. Loading happens once per JVM; later calls
 * give the same result.
 */
public final class ModLoader {
    private static LoadedMod loaded;

    private ModLoader() {
    }

    /** What loading left behind, for the start to print and the tests to read. */
    public record LoadedMod(String modId, IEventBus modBus, Map<ResourceLocation, List<ItemStack>> tabs,
            Map<EntityType<?>, EntityRenderer<?>> renderers, RegisterColorHandlersEvent.Item colors,
            List<JeiStandIn.InfoPage> jeiPages) {
    }

    public static synchronized LoadedMod load() {
        if (loaded == null) {
            try {
                loaded = doLoad();
            } catch (ReflectiveOperationException | IOException e) {
                throw new IllegalStateException("Mod loading failed", e);
            }
        }
        return loaded;
    }

    private static LoadedMod doLoad() throws ReflectiveOperationException, IOException {
        URL toml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
        if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
        String modId;
        try (InputStream in = toml.openStream()) {
            // Takes the first modId line by pattern instead of parsing TOML, so only the first of
            // several mods entries is loaded, where Forge loads each.
            Matcher matcher = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!matcher.find()) throw new IllegalStateException("mods.toml names no modId");
            modId = matcher.group(1);
        }
        Path root = root(toml);
        List<Class<?>> classes = scan(root);

        for (String vanilla : List.of("world.level.block.Blocks", "world.item.Items", "world.effect.MobEffects",
                "world.item.enchantment.Enchantments", "world.entity.EntityType", "world.item.alchemy.Potions", "world.item.CreativeModeTabs")) {
            Class.forName("net.minecraft." + vanilla);
        }
        IEventBus modBus = new IEventBus();
        new FMLJavaModLoadingContext(modBus);
        Class<?> modClass = null;
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) modClass = type;
        }
        if (modClass == null) throw new IllegalStateException("No @Mod class for " + modId);
        modClass.getDeclaredConstructor().newInstance();

        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // Loads as the client only, so a subscriber limited to Dist.DEDICATED_SERVER is
            // skipped.
            if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId))
                    && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                subscribe(type, subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS);
            }
        }

        for (ForgeRegistry<?> registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.MOB_EFFECTS,
                ForgeRegistries.ENCHANTMENTS, ForgeRegistries.ENTITY_TYPES, ForgeRegistries.POTIONS,
                ForgeRegistries.RECIPE_SERIALIZERS, ForgeRegistries.CREATIVE_MODE_TABS)) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new EntityAttributeCreationEvent(AttributeSupplier.DEFAULTS));
        dispatch(modBus, new FMLCommonSetupEvent());
        dispatch(modBus, new FMLClientSetupEvent());
        // Only the item color event is posted; Forge also posts RegisterColorHandlersEvent.Block,
        // which no listener receives here.
        RegisterColorHandlersEvent.Item colors = new RegisterColorHandlersEvent.Item();
        modBus.post(colors);
        Map<EntityType<?>, EntityRenderer<?>> renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context());

        Map<ResourceLocation, List<ItemStack>> tabs = new LinkedHashMap<>();
        for (ResourceLocation id : ForgeRegistries.CREATIVE_MODE_TABS.getKeys()) {
            List<ItemStack> entries = ForgeRegistries.CREATIVE_MODE_TABS.getValue(id).buildContents();
            modBus.post(new BuildCreativeModeTabContentsEvent(ResourceKey.create(ForgeRegistries.CREATIVE_MODE_TABS.getRegistryKey(), id), entries));
            tabs.put(id, entries);
        }

        List<IModPlugin> jeiPlugins = new ArrayList<>();
        List<IWailaPlugin> jadePlugins = new ArrayList<>();
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(JeiPlugin.class)) jeiPlugins.add((IModPlugin) type.getDeclaredConstructor().newInstance());
            if (type.isAnnotationPresent(WailaPlugin.class)) jadePlugins.add((IWailaPlugin) type.getDeclaredConstructor().newInstance());
        }
        List<JeiStandIn.InfoPage> pages = JeiStandIn.load(jeiPlugins);
        JadeStandIn.load(jadePlugins);
        // Adds only recipe files from the mod's own data folder, whereas a real server loads every
        // enabled data pack.
        loadRecipes(root);
        return new LoadedMod(modId, modBus, tabs, renderers, colors, pages);
    }

    private static void dispatch(IEventBus bus, ParallelDispatchEvent event) {
        bus.post(event);
        event.runEnqueuedWork();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void subscribe(Class<?> type, IEventBus bus) {
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent annotation = method.getAnnotation(SubscribeEvent.class);
            if (annotation == null || !Modifier.isStatic(method.getModifiers())) continue;
            method.setAccessible(true);
            Class eventType = method.getParameterTypes()[0];
            bus.addListener(annotation.priority(), annotation.receiveCanceled(), eventType, event -> {
                try {
                    method.invoke(null, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Listener " + method + " failed", e.getCause());
                }
            });
        }
    }

    /** The folder or jar root that holds the mods.toml. */
    private static Path root(URL toml) throws IOException {
        URI uri = URI.create(toml.toString().replace("META-INF/mods.toml", ""));
        if ("jar".equals(uri.getScheme())) {
            String jar = uri.toString();
            return FileSystems.newFileSystem(URI.create(jar.substring(0, jar.indexOf("!/"))), Map.of()).getPath("/");
        }
        return Path.of(uri);
    }

    /** Every data/<namespace>/recipes/<path>.json of the mod, as the server loads them when it starts. */
    private static void loadRecipes(Path root) throws IOException {
        Path data = root.resolve("data");
        if (!Files.isDirectory(data)) return;
        try (Stream<Path> files = Files.walk(data)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
                Path relative = data.relativize(file);
                if (relative.getNameCount() < 3 || !relative.getName(1).toString().equals("recipes")) continue;
                String path = relative.subpath(2, relative.getNameCount()).toString().replace('\\', '/').replaceAll("\\.json$", "");
                RecipeManager.addDataPackRecipe(new ResourceLocation(relative.getName(0).toString(), path),
                        JsonParser.parseString(Files.readString(file)).getAsJsonObject());
            }
        }
    }

    /** Every class beside the mods.toml, loaded without being initialised. */
    private static List<Class<?>> scan(Path root) throws IOException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace('\\', '/').replace('/', '.').replaceAll("\\.class$", "");
                // Nested classes are skipped, so a nested @Mod, event subscriber, @JeiPlugin or
                // @WailaPlugin class is never found, though Forge scans nested classes too.
                if (!name.contains("$")) classes.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
            }
        }
        return classes;
    }

    /** The start: loads the mod as the client does and prints what it registered. */
    public static void main(String[] args) {
        LoadedMod mod = load();
        System.out.println("Loaded mod " + mod.modId());
        printIds("items", ForgeRegistries.ITEMS.getKeys(), mod.modId());
        printIds("blocks", ForgeRegistries.BLOCKS.getKeys(), mod.modId());
        printIds("entity types", ForgeRegistries.ENTITY_TYPES.getKeys(), mod.modId());
        printIds("enchantments", ForgeRegistries.ENCHANTMENTS.getKeys(), mod.modId());
        printIds("mob effects", ForgeRegistries.MOB_EFFECTS.getKeys(), mod.modId());
        printIds("potions", ForgeRegistries.POTIONS.getKeys(), mod.modId());
        printIds("recipe serializers", ForgeRegistries.RECIPE_SERIALIZERS.getKeys(), mod.modId());
        printIds("creative tabs", ForgeRegistries.CREATIVE_MODE_TABS.getKeys(), mod.modId());
        printIds("recipes", new RecipeManager().m_44051_().stream().map(Recipe::m_6423_).toList(), mod.modId());
        mod.tabs().forEach((id, entries) -> {
            if (entries.isEmpty()) return;
            System.out.println("Tab " + id + ": " + entries.size() + " entries");
            entries.forEach(stack -> System.out.println("  " + stack));
        });
        System.out.println("Renderers: " + mod.renderers().size());
        mod.renderers().forEach((type, renderer) -> System.out.println("  " + type + " -> " + renderer.getClass().getSimpleName()));
        System.out.println("JEI info pages: " + mod.jeiPages().size());
        mod.jeiPages().forEach(page -> System.out.println("  " + page.stacks().size() + " stacks: " + page.lines().get(0).getString()));
        System.out.println("Jade block providers: " + JadeStandIn.providers().size());
    }

    private static void printIds(String what, Iterable<ResourceLocation> ids, String modId) {
        List<String> own = new ArrayList<>();
        ids.forEach(id -> { if (id.m_135827_().equals(modId)) own.add(id.m_135815_()); });
        System.out.println(own.size() + " " + what + ": " + String.join(", ", own));
    }

}
