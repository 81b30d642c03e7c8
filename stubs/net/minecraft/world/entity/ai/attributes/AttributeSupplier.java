// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeSupplier: a plain stand-in, not the real one.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;

public class AttributeSupplier {
    /** Attribute sets by living entity type, as the game keeps them; the loader's EntityAttributeCreationEvent adds to it. */
    public static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> DEFAULTS = new HashMap<>();
    private static boolean vanillaAdded;
    private final Map<Attribute, Double> values;

    private AttributeSupplier(Map<Attribute, Double> values) { this.values = values; }

    public static synchronized AttributeSupplier forType(EntityType<?> type) {
        if (!vanillaAdded) {
            vanillaAdded = true;
            // Only health and attack damage are set here; Minecraft's sets for these types also
            // carry speed, armor and other attributes.
            DEFAULTS.put(EntityType.ZOMBIE, Zombie.m_34328_().m_22265_());
            DEFAULTS.put(EntityType.f_20566_, new Builder().add(Attributes.MAX_HEALTH, 40).add(Attributes.f_22281_, 7).m_22265_());
            DEFAULTS.put(EntityType.f_20550_, new Builder().add(Attributes.MAX_HEALTH, 10).add(Attributes.f_22281_, 2).m_22265_());
            DEFAULTS.put(EntityType.PLAYER, new Builder().add(Attributes.MAX_HEALTH, 20).add(Attributes.f_22281_, 1).m_22265_());
        }
        AttributeSupplier supplier = DEFAULTS.get(type);
        if (supplier == null) throw new IllegalStateException("No attributes registered for " + type);
        return supplier;
    }

    public Map<Attribute, AttributeInstance> createInstances() {
        Map<Attribute, AttributeInstance> instances = new HashMap<>();
        values.forEach((attribute, value) -> instances.put(attribute, new AttributeInstance(value)));
        return instances;
    }

    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();

        public Builder add(Attribute attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public AttributeSupplier m_22265_() { return new AttributeSupplier(new LinkedHashMap<>(values)); }
    }
}
