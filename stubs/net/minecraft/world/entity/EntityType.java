// Stand-in for net.minecraft.world.entity.EntityType: a plain stand-in, not the real one.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<Arrow> ARROW = register("arrow", Builder.<Arrow>m_20704_(Arrow::new, MobCategory.MISC).m_20699_(0.5F, 0.5F));
    public static final EntityType<Bee> f_20550_ = register("bee", Builder.<Bee>m_20704_(Bee::new, MobCategory.CREATURE).m_20699_(0.7F, 0.6F));
    public static final EntityType<LightningBolt> f_20465_ = register("lightning_bolt", Builder.<LightningBolt>m_20704_(LightningBolt::new, MobCategory.MISC).m_20699_(0.0F, 0.0F));
    public static final EntityType<EnderMan> f_20566_ = register("enderman", Builder.<EnderMan>m_20704_(EnderMan::new, MobCategory.MONSTER).m_20699_(0.6F, 2.9F));
    public static final EntityType<Zombie> ZOMBIE = register("zombie", Builder.<Zombie>m_20704_(Zombie::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F));
    public static final EntityType<PrimedTnt> TNT = register("tnt", Builder.<PrimedTnt>m_20704_(PrimedTnt::new, MobCategory.MISC).m_20719_().m_20699_(0.98F, 0.98F));
    public static final EntityType<Player> PLAYER = register("player", Builder.<Player>m_20710_(MobCategory.MISC).m_20699_(0.6F, 1.8F));

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;
    private final boolean fireImmune;

    private EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, boolean fireImmune) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.fireImmune = fireImmune;
    }

    private static <T extends Entity> EntityType<T> register(String id, Builder<T> builder) {
        return ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(id), builder.m_20712_(id));
    }

    public T m_20615_(Level level) { return factory.create(this, level); }
    public MobCategory m_20674_() { return category; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public boolean fireImmune() { return fireImmune; }

    public String getDescriptionId() {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return "entity." + id.m_135827_() + "." + id.m_135815_();
    }

    @Override
    public String toString() { return String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(this)); }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;
        private boolean fireImmune;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public static <T extends Entity> Builder<T> m_20710_(MobCategory category) { return new Builder<>((type, level) -> null, category); }
        public Builder<T> m_20699_(float width, float height) { this.width = width; this.height = height; return this; }
        /**
         * The chunk count is ignored in this stub, while Minecraft's builder keeps it for the
         * built type.
         */
        public Builder<T> m_20702_(int chunks) { return this; }
        /**
         * The tick count is likewise ignored here, while Minecraft's builder keeps it for the
         * built type.
         */
        public Builder<T> m_20717_(int ticks) { return this; }
        public Builder<T> m_20719_() { fireImmune = true; return this; }
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, category, width, height, fireImmune); }
    }
}
