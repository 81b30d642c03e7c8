// Stand-in for net.minecraft.world.level.Level: a plain stand-in, not the real one.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

/** A level holds its block states, its entities, game time and a seeded random. */
public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Registry<Level>> DIMENSION = ResourceKey.createRegistryKey(new ResourceLocation("dimension"));
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(DIMENSION, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(DIMENSION, new ResourceLocation("the_nether"));

    /**
     * Fixed seed, so every level rolls the same sequence, unlike Minecraft, where a level's random
     * is not seeded this way.
     */
    public final RandomSource f_46441_ = new RandomSource(42L);
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final ResourceKey<Level> dimension;
    private final DamageSources damageSources = new DamageSources();
    private final RecipeManager recipeManager = new RecipeManager();
    protected long gameTime;
    public final List<String> sounds = new ArrayList<>();
    public final List<String> particles = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();
    public final List<BlockPos> scheduledFluidTicks = new ArrayList<>();

    protected Level(ResourceKey<Level> dimension) { this.dimension = dimension; }

    public abstract boolean m_5776_();

    public ResourceKey<Level> m_46472_() { return dimension; }
    public long m_46467_() { return gameTime; }
    /**
     * Fixed at -64 for every dimension, the nether included, whereas Minecraft takes it from the
     * dimension type.
     */
    public int m_141937_() { return -64; }
    public DamageSources m_269111_() { return damageSources; }
    public RecipeManager m_7465_() { return recipeManager; }
    public List<Entity> getEntities() { return entities.stream().filter(e -> !e.m_213877_()).toList(); }

    @Override
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }

    /** Stores the state; the old block hears m_6810_ whenever the state changes. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored, so no neighbour updates or notifications happen, unlike
        // Minecraft.
        BlockState old = m_8055_(pos);
        if (old.equals(state)) return false;
        if (state.m_60713_(Blocks.AIR)) blocks.remove(pos); else blocks.put(pos, state);
        old.m_60734_().m_6810_(old, this, pos, state, false);
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }
    /**
     * Always air, unlike Minecraft, which leaves the fluid at the position in place of the block.
     */
    public boolean m_7471_(BlockPos pos, boolean moving) { return m_7731_(pos, Blocks.AIR.m_49966_(), 3); }
    public void m_46745_(BlockPos pos) { }

    @Override
    public void m_186469_(BlockPos pos, Fluid fluid, int delay) { scheduledFluidTicks.add(pos); }

    /** Spawns the entity unless a listener of EntityJoinLevelEvent cancels it. */
    public boolean m_7967_(Entity entity) {
        entity.setLevel(this);
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entities.add(entity);
        return true;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (!entity.m_213877_() && type.isInstance(entity) && entity.m_20191_().intersects(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /** True when no solid block overlaps the box. */
    public boolean m_45756_(Entity entity, AABB box) {
        // Whole cells are tested for solidity rather than real collision shapes, and entities and
        // the world border are not checked, unlike Minecraft.
        for (int x = (int) Math.floor(box.minX); x < Math.ceil(box.maxX); x++) {
            for (int y = (int) Math.floor(box.minY); y < Math.ceil(box.maxY); y++) {
                for (int z = (int) Math.floor(box.minZ); z < Math.ceil(box.maxZ); z++) {
                    if (m_8055_(new BlockPos(x, y, z)).isSolid()) return false;
                }
            }
        }
        return true;
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound.id() + "@" + pos);
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound.id() + "@" + BlockPos.m_274446_(new Vec3(x, y, z)));
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(particle.toString());
    }

    /**
     * Records the blast, destroys the blocks within its radius that resist less than its power
     * (each hears m_7592_), and hurts the living entities within twice its radius.
     */
    public Explosion m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        Vec3 center = new Vec3(x, y, z);
        Explosion explosion = new Explosion(source, center, radius, interaction);
        explosions.add(explosion);
        m_6263_(null, x, y, z, net.minecraft.sounds.SoundEvents.f_11913_, SoundSource.BLOCKS, 4.0F, 1.0F);
        // Every interaction but NONE breaks blocks, ignoring the mob-griefing rule Minecraft
        // checks for MOB.
        if (interaction != ExplosionInteraction.NONE) {
            int r = (int) Math.ceil(radius);
            for (BlockPos pos : new ArrayList<>(blocks.keySet())) {
                BlockState state = m_8055_(pos);
                if (pos.center().m_82557_(center) <= radius * radius
                        && state.m_60734_().getExplosionResistance(state, this, pos, explosion) < radius && Math.abs(pos.m_123342_() - y) <= r) {
                    m_7471_(pos, false);
                    state.m_60734_().m_7592_(this, pos, explosion);
                }
            }
        }
        double reach = radius * 2.0;
        for (LivingEntity living : m_6443_(LivingEntity.class, new AABB(center, center).m_82400_(reach), e -> true)) {
            // Exposure ignores blocks in the way and the damage is not rounded down to a whole
            // number, unlike Minecraft.
            double exposure = 1.0 - Math.sqrt(living.m_20238_(center)) / reach;
            if (exposure > 0) living.m_6469_(damageSources.explosion(source), (float) ((exposure * exposure + exposure) / 2.0 * 7.0 * reach + 1.0));
        }
        return explosion;
    }

    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT
    }
}
