// Stand-in for net.minecraft.resources.ResourceKey: a plain stand-in, not the real one.
package net.minecraft.resources;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;

/** Interned: the same (registry, id) pair always gives the same instance, so == compares keys. */
public final class ResourceKey<T> {
    private static final ResourceLocation ROOT = new ResourceLocation("minecraft", "root");
    private static final Map<List<ResourceLocation>, ResourceKey<?>> KEYS = new ConcurrentHashMap<>();

    private final ResourceLocation registry;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registry, ResourceLocation location) {
        this.registry = registry;
        this.location = location;
    }

    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation id) {
        return intern(registry.location, id);
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation id) {
        return intern(ROOT, id);
    }

    @SuppressWarnings("unchecked")
    private static <T> ResourceKey<T> intern(ResourceLocation registry, ResourceLocation id) {
        return (ResourceKey<T>) KEYS.computeIfAbsent(List.of(registry, id), pair -> new ResourceKey<>(registry, id));
    }

    public ResourceLocation m_135782_() {
        return location;
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registry + " / " + location + "]";
    }
}
