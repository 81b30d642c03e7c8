/*
 * Exercises the mod's bow enchantments end to end: a player draws an enchanted bow, the test
 * triggers the release, then ticks the level while checking arrows, targets and motion. stand puts
 * a living on its own stone block, and draw builds the bow, fills slots 0 and 1 and holds use for
 * 20 ticks. arrows filters the level's entities down to arrows. Every test makes its own
 * ServerLevel, so arrows from one shot never reach another's counts.
 */
package com.renriren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BowEnchantmentTest {
    @BeforeAll
    static void load() {
        ModLoader.load();
    }

    /** A living of the type standing on its own stone block at (x, 64, z). */
    private static <T extends LivingEntity> T stand(ServerLevel level, T living, double x, double z) {
        // The block under the feet: y 63 below an entity at y 64, with x and z rounded down
        // through BlockPos so a position like 0.5 lands in column 0.
        level.m_46597_(BlockPos.m_274446_(new Vec3(x, 63, z)), Blocks.STONE.m_49966_());
        living.m_6034_(x, 64, z);
        level.m_7967_(living);
        return living;
    }

    /** Steve at (0.5, 64, 0.5) looking +Z draws an enchanted bow for 20 ticks with the ammo in slot 1. */
    private static ServerPlayer draw(ServerLevel level, Map<Enchantment, Integer> enchantments, ItemStack ammo) {
        ServerPlayer player = stand(level, new ServerPlayer(level, "Steve"), 0.5, 0.5);
        ItemStack bow = new ItemStack(Items.BOW);
        // Writes the enchantment map onto the bow; an empty map leaves it plain.
        EnchantmentHelper.m_44865_(enchantments, bow);
        player.m_150109_().f_35974_.set(0, bow);
        player.m_150109_().f_35974_.set(1, ammo);
        // Starts using the bow in the main hand; the 20 ticks that follow are the draw every test
        // assumes, and the caller does the release.
        player.m_6672_(InteractionHand.MAIN_HAND);
        level.tick(20);
        return player;
    }

    private static List<AbstractArrow> arrows(ServerLevel level) {
        return level.getEntities().stream().filter(AbstractArrow.class::isInstance).map(AbstractArrow.class::cast).toList();
    }

    @Test
    void multiShotLoosesCopiesFourTicksApartAndVolleyTenScatteredAtOnce() {
        ServerLevel level = new ServerLevel();
        ItemStack ammo = new ItemStack(ModContent.SLIME_ARROW.get(), 4);
        // Triple shot with void song, using a stack of four slime arrows as ammo.
        draw(level, Map.of(ModContent.TRIPLE_SHOT.get(), 1, ModContent.VOID_SONG.get(), 1), ammo).releaseUsingItem();
        // Copies come one at a time: the count holds for three ticks and rises on the fourth, so
        // arrows appear at ticks 0, 4 and 8 after release.
        for (int n = 1; n <= 3; n++) {
            assertEquals(n, arrows(level).size());
            level.tick(3);
            assertEquals(n, arrows(level).size());
            level.tick();
        }
        assertEquals(3, arrows(level).size());
        // Only one arrow left the stack of four, so the copies use no ammo, yet both the slime and
        // void song tags reach every copy.
        assertEquals(3, ammo.m_41613_());
        assertTrue(arrows(level).stream().allMatch(a -> a.getPersistentData().m_128471_("renriren_slime")
                && a.getPersistentData().m_128471_("renriren_void_song")));

        ServerLevel doubleLevel = new ServerLevel();
        draw(doubleLevel, Map.of(ModContent.DOUBLE_SHOT.get(), 1), new ItemStack(Items.f_42412_)).releaseUsingItem();
        // Twelve ticks is past where a third copy would show up, yet double shot leaves exactly
        // two arrows.
        doubleLevel.tick(12);
        assertEquals(2, arrows(doubleLevel).size());

        ServerLevel volleyLevel = new ServerLevel();
        draw(volleyLevel, Map.of(ModContent.VOLLEY.get(), 1), new ItemStack(ModContent.SLIME_ARROW.get())).releaseUsingItem();
        List<AbstractArrow> volley = arrows(volleyLevel);
        assertEquals(10, volley.size());
        // Ten distinct velocities show that each volley arrow got its own direction.
        assertEquals(10, volley.stream().map(Entity::m_20184_).distinct().count());
        assertTrue(volley.stream().allMatch(a -> a.getPersistentData().m_128471_("renriren_slime")));
        // Still ten after eight more ticks, so volley queues no delayed copies.
        volleyLevel.tick(8);
        assertEquals(10, arrows(volleyLevel).size());
    }

    @Test
    void multiShotKindsExcludeEachOtherButCombineWithEveryOtherBowEnchantment() {
        List<Enchantment> multi = List.of(ModContent.DOUBLE_SHOT.get(), ModContent.TRIPLE_SHOT.get(), ModContent.VOLLEY.get());
        for (Enchantment a : multi) {
            // a.m_44695_(b) must be false for every pair of multi-shot kinds, a paired with itself
            // included, and the two loops test each pair in both orders.
            for (Enchantment b : multi) assertFalse(a.m_44695_(b));
            for (Enchantment other : List.of(ModContent.VOID_SONG.get(), ModContent.TRACKING_SHOT.get(), ModContent.RICOCHET.get(),
                    ModContent.AQUATIC_FLIGHT.get(), ModContent.QUICKDRAW.get())) {
                // Against each of the five other listed bow enchantments the same check must be
                // true.
                assertTrue(a.m_44695_(other));
            }
        }
    }

    @Test
    void voidSongLiftsTheHitMobOnTheNextTick() {
        ServerLevel level = new ServerLevel();
        // The zombie stands six blocks ahead on +Z, in the path of the shot.
        LivingEntity zombie = stand(level, EntityType.ZOMBIE.m_20615_(level), 0.5, 6.5);
        draw(level, Map.of(ModContent.VOID_SONG.get(), 1), new ItemStack(Items.f_42412_)).releaseUsingItem();
        // Ticks at most ten times until the zombie first loses health, so the next tick is the one
        // right after the hit.
        for (int i = 0; i < 10 && zombie.getHealth() == zombie.getMaxHealth(); i++) level.tick();
        assertTrue(zombie.getHealth() < zombie.getMaxHealth());
        // On the hit tick the upward motion is still below 1; one tick later it is exactly 1.35.
        assertTrue(zombie.m_20184_().f_82480_ < 1.0);
        level.tick();
        assertEquals(1.35, zombie.m_20184_().f_82480_, 1.0E-9);
    }

    @Test
    void trackingShotTurnsAnArrowShotPastAMobIntoIt() {
        for (boolean tracking : new boolean[] { false, true }) {
            ServerLevel level = new ServerLevel();
            // The zombie stands two blocks to the side at z 24.5; the same setup runs without and
            // then with tracking shot, and only the tracked arrow hurts it.
            LivingEntity zombie = stand(level, EntityType.ZOMBIE.m_20615_(level), 2.5, 24.5);
            draw(level, tracking ? Map.of(ModContent.TRACKING_SHOT.get(), 1) : Map.of(), new ItemStack(Items.f_42412_)).releaseUsingItem();
            level.tick(20);
            assertEquals(tracking, zombie.getHealth() < zombie.getMaxHealth());
        }
    }

    @Test
    void ricochetThreeBouncesToTheNearestUnvisitedMobNeverAPlayer() {
        ServerLevel level = new ServerLevel();
        LivingEntity[] zombies = new LivingEntity[5];
        // Five zombies at x 0.5, 3.5, 6.5, 9.5 and 12.5 along z 6.5; Alex stands two blocks behind
        // the first, at z 8.5.
        for (int i = 0; i < 5; i++) zombies[i] = stand(level, EntityType.ZOMBIE.m_20615_(level), 0.5 + 3 * i, 6.5);
        ServerPlayer alex = stand(level, new ServerPlayer(level, "Alex"), 0.5, 8.5);
        draw(level, Map.of(ModContent.RICOCHET.get(), 3), new ItemStack(Items.f_42412_)).releaseUsingItem();
        TreeSet<Double> damages = new TreeSet<>();
        for (int i = 0; i < 20; i++) {
            // Collects each distinct damage value any arrow shows over 20 ticks; the sorted set
            // then lists one value per bounce.
            arrows(level).forEach(a -> damages.add(a.m_36789_()));
            level.tick();
        }
        // Each bounce multiplies damage by 0.82, so the first hit and three bounces give 2.0,
        // 1.64, about 1.345 and about 1.103.
        assertEquals(List.of(2.0 * 0.82 * 0.82 * 0.82, 2.0 * 0.82 * 0.82, 2.0 * 0.82, 2.0), List.copyOf(damages));
        // A first hit plus three bounces reaches exactly four zombies, so the fifth is untouched
        // and Alex is never chosen.
        for (int i = 0; i < 4; i++) assertTrue(zombies[i].getHealth() < zombies[i].getMaxHealth(), "zombie " + i);
        assertEquals(zombies[4].getMaxHealth(), zombies[4].getHealth());
        assertEquals(alex.getMaxHealth(), alex.getHealth());
    }

    @Test
    void aquaticFlightKeepsAirDragInWater() {
        ServerLevel level = new ServerLevel();
        // Water fills x 0, y 63 to 66, z 1 to 11, the column the shot passes through.
        for (int z = 1; z < 12; z++) for (int y = 63; y < 67; y++) level.m_46597_(new BlockPos(0, y, z), Blocks.WATER.m_49966_());
        draw(level, Map.of(ModContent.AQUATIC_FLIGHT.get(), 1), new ItemStack(Items.f_42412_)).releaseUsingItem();
        AbstractArrow arrow = arrows(level).get(0);
        // One tick lets the arrow enter the water; its velocity after that tick is the reference.
        level.tick();
        Vec3 before = arrow.m_20184_();
        level.tick();
        assertTrue(arrow.m_20069_());
        // The expected step is air behaviour: scale by 0.99, then take 0.05 from y, with no extra
        // slowdown for water.
        Vec3 expected = before.m_82490_(0.99).m_82520_(0, -0.05, 0);
        assertEquals(0.0, arrow.m_20184_().m_82546_(expected).m_82553_(), 1.0E-9);
    }

    @Test
    void multiShotCopiesQueuedInWaterLaunchAtTheOriginalsSpeed() {
        ServerLevel level = new ServerLevel();
        // Here the water starts at z 0 and y 64, so the shot begins inside it.
        for (int z = 0; z < 12; z++) for (int y = 64; y < 67; y++) level.m_46597_(new BlockPos(0, y, z), Blocks.WATER.m_49966_());
        draw(level, Map.of(ModContent.TRIPLE_SHOT.get(), 1, ModContent.AQUATIC_FLIGHT.get(), 1), new ItemStack(Items.f_42412_)).releaseUsingItem();
        double speed = arrows(level).get(0).m_20184_().m_82553_();
        level.tick(8);
        assertEquals(3, arrows(level).size());
        // The third copy waited eight ticks in water but must leave at the first arrow's release
        // speed.
        assertEquals(speed, arrows(level).get(2).m_20184_().m_82553_(), 1.0E-9);
    }

    @Test
    void quickdrawShortensTheDrawButNeverBelowOneTick() {
        // Expected charge after the same 20-tick hold: 20 with no quickdraw or at level 0, and 30
        // at level 2.
        Map<Map<Enchantment, Integer>, Integer> charges = Map.of(Map.of(), 20,
                Map.of(ModContent.QUICKDRAW.get(), 0), 20, Map.of(ModContent.QUICKDRAW.get(), 2), 30);
        charges.forEach((enchantments, charge) -> {
            ServerPlayer player = draw(new ServerLevel(), enchantments, new ItemStack(Items.f_42412_));
            // Charge counts ticks used up from the bow's use duration, so 30 after 20 real ticks
            // means quickdraw level 2 credited 10 extra.
            assertEquals(charge, Items.BOW.getUseDuration(player.m_21211_()) - player.getUseItemRemainingTicks());
        });
        ServerPlayer player = draw(new ServerLevel(), Map.of(ModContent.QUICKDRAW.get(), 3), new ItemStack(Items.f_42412_));
        // With f_19797_ set to 0 and a posted duration of 1, quickdraw 3 still leaves the event's
        // duration at 1, the floor the test name states.
        player.f_19797_ = 0;
        LivingEntityUseItemEvent.Tick tick = new LivingEntityUseItemEvent.Tick(player, player.m_21211_(), 1);
        MinecraftForge.EVENT_BUS.post(tick);
        assertEquals(1, tick.getDuration());
    }
}
