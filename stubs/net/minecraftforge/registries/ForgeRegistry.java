// Stand-in for net.minecraftforge.registries.ForgeRegistry: a plain stand-in, not the real one.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    static final Map<ResourceKey<?>, ForgeRegistry<?>> BY_KEY = new LinkedHashMap<>();
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> ids = new java.util.IdentityHashMap<>();

    public ForgeRegistry(String name) {
        this.key = ResourceKey.createRegistryKey(new ResourceLocation(name));
        BY_KEY.put(key, this);
    }

    @SuppressWarnings("unchecked")
    public static <V> ForgeRegistry<V> byKey(ResourceKey<? extends Registry<V>> key) { return (ForgeRegistry<V>) BY_KEY.get(key); }

    public ResourceKey<Registry<V>> getRegistryKey() { return key; }

    public <T extends V> T register(ResourceLocation id, T value) {
        if (entries.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id);
        entries.put(id, value);
        ids.put(value, id);
        return value;
    }

    /**
     * Unknown ids give null here for every registry, whereas Forge's defaulted registries, such as
     * blocks and items, give their default entry, air.
     */
    public V getValue(ResourceLocation id) { return entries.get(id); }
    public ResourceLocation getKey(V value) { return ids.get(value); }
    public boolean containsKey(ResourceLocation id) { return entries.containsKey(id); }
    public Collection<V> getValues() { return entries.values(); }
    public Set<ResourceLocation> getKeys() { return entries.keySet(); }
}
