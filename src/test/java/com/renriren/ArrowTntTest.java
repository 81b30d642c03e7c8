/*
 * Checks, for each of the five arrow TNT kinds, that lighting the block leaves a primed entity of
 * the matching class, and that this entity bursts into a ring of arrows carrying that kind's fire,
 * spreading tag and effects. It also checks that one explosion primes all five kinds with a short
 * fuse and no priming sound. load builds the shared kinds list once after the mod loads, and both
 * tests read it.
 */
package com.renriren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.TntBlock;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ArrowTntTest {
    /**
     * One row of expectations; effects must equal each arrow's effect list exactly, so an empty
     * list means the arrows carry no effect.
     */
    private record Kind(Block block, Class<?> primed, boolean fire, boolean spreading, List<MobEffectInstance> effects) {
    }

    private static List<Kind> kinds;

    @BeforeAll
    static void load() {
        // Runs before kinds is built, since each row reads its block through a ModContent get
        // call.
        ModLoader.load();
        kinds = List.of(
                new Kind(ModContent.ARROW_TNT.get(), PrimedArrowTntEntity.class, false, false, List.of()),
                new Kind(ModContent.FIRE_ARROW_TNT.get(), PrimedFireArrowTntEntity.class, true, false, List.of()),
                new Kind(ModContent.SPREADING_FIRE_ARROW_TNT.get(), PrimedSpreadingFireArrowTntEntity.class, true, true, List.of()),
                new Kind(ModContent.POISON_ARROW_TNT.get(), PrimedPoisonArrowTntEntity.class, false, false,
                        List.of(new MobEffectInstance(MobEffects.f_19614_, 200, 1))),
                new Kind(ModContent.DECAY_ARROW_TNT.get(), PrimedDecayArrowTntEntity.class, false, false,
                        List.of(new MobEffectInstance(MobEffects.f_19615_, 200, 1))));
    }

    @Test
    void litArrowTntReleasesItsRingOfArrows() {
        for (Kind kind : kinds) {
            // A fresh level per kind keeps the entity list to this kind's primed TNT and its
            // arrows, so index 0 and the arrow casts below hold.
            ServerLevel level = new ServerLevel();
            BlockPos pos = new BlockPos(3, 1, -2);
            level.m_46597_(pos, kind.block().m_49966_());
            TntBlock.light(level, pos, null);
            assertTrue(level.m_8055_(pos).m_60713_(Blocks.AIR));
            PrimedArrowTntEntity primed = (PrimedArrowTntEntity) level.getEntities().get(0);
            assertSame(kind.primed(), primed.getClass());
            // The primed entity sits centred on the block's x and z: the block at (3, 1, -2) gives
            // (3.5, 1.0, -1.5).
            assertEquals(List.of(3.5, 1.0, -1.5), List.of(primed.m_20185_(), primed.m_20186_(), primed.m_20189_()));
            assertEquals(80, primed.m_32100_());
            // Exactly one sound is recorded, the priming sound at the block position.
            assertEquals(List.of(SoundEvents.f_12512_.id() + "@" + pos), level.sounds);

            // After 79 of the 80 fuse ticks the TNT is still there; the 80th tick removes it and
            // leaves only arrows.
            level.tick(79);
            assertFalse(primed.m_213877_());
            level.tick();
            assertFalse(level.getEntities().contains(primed));
            // The cast fails if anything other than an arrow is left in the level.
            List<Arrow> arrows = level.getEntities().stream().map(Arrow.class::cast).toList();
            assertEquals(200, arrows.size());
            double east = 0;
            for (Arrow arrow : arrows) {
                assertEquals(kind.fire(), arrow.isOnFire());
                assertEquals(kind.spreading(), arrow.getPersistentData().m_128471_("renriren_fire_spreading"));
                assertEquals(kind.effects(), arrow.getAllEffects());
                assertTrue(arrow.m_20184_().m_165925_() > 0.5);
                // The x parts are summed with their signs; if all 200 arrows leaned east by only
                // 0.025 each, the total would already reach the bound of 5.
                east += arrow.m_20184_().f_82479_;
            }
            // Spread over a full turn, the ring's sideways motion nearly cancels out.
            assertTrue(Math.abs(east) < 5.0);
        }
    }

    @Test
    void explosionPrimesArrowTntWithAShortFuseAndNoSound() {
        // One level holds all five blocks in a row at x -2 through 2, so a single explosion
        // reaches each of them.
        ServerLevel level = new ServerLevel();
        for (int i = 0; i < kinds.size(); i++) {
            BlockPos pos = new BlockPos(i - 2, 1, 0);
            Block block = kinds.get(i).block();
            level.m_46597_(pos, block.m_49966_());
            assertEquals(200, block.getFlammability(block.m_49966_(), level, pos, Direction.UP));
            assertEquals(0.0F, block.getExplosionResistance(block.m_49966_(), level, pos, null));
        }
        // Power 4 centred at (0.5, 1.5, 3.5) with no source entity; the farthest block centre, at
        // (-1.5, 1.5, 0.5), is about 3.6 away.
        level.m_254849_(null, 0.5, 1.5, 3.5, 4.0F, Level.ExplosionInteraction.TNT);
        List<Entity> primed = level.getEntities();
        // Equal sets show each primed class appears; with five distinct classes and exactly five
        // entities, each block yields exactly one.
        assertEquals(kinds.stream().map(Kind::primed).collect(Collectors.toSet()),
                primed.stream().map(Object::getClass).collect(Collectors.toSet()));
        assertEquals(5, primed.size());
        for (Entity entity : primed) {
            int fuse = ((PrimedArrowTntEntity) entity).m_32100_();
            // Explosion priming gives a fuse between 10 and 29, far below the 80 of lighting.
            assertTrue(fuse >= 10 && fuse <= 29, "fuse " + fuse);
        }
        assertTrue(level.sounds.stream().noneMatch(sound -> sound.startsWith(SoundEvents.f_12512_.id())));
    }
}
