/*
 * Tests the special arrows by firing them for real. archer lays a stone floor at y 0 and arms a
 * player with a bow and nine arrows of one kind, and mob spawns a mob on that floor. shoot draws,
 * releases and ticks until the arrow sticks or is removed, for at most 60 ticks. The level is an
 * instance field, so with JUnit's fresh instance per test each test gets its own world.
 */
package com.renriren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FieldArrowTest {
    private final ServerLevel level = new ServerLevel();

    @BeforeAll
    static void load() {
        ModLoader.load();
    }

    // A stone floor at y 0 and a player on it at (0.5, 1, 0.5) looking +Z, pitched down by xRot.
    private ServerPlayer archer(Item arrow, float xRot) {
        // The floor spans x -12 to 12 and z -6 to 24, which covers every target placed below.
        for (int x = -12; x <= 12; x++) for (int z = -6; z <= 24; z++) level.m_46597_(new BlockPos(x, 0, z), Blocks.STONE.m_49966_());
        ServerPlayer p = new ServerPlayer(level, "Steve");
        p.m_6034_(0.5, 1, 0.5);
        // Yaw 0 faces +Z; xRot pitches the aim downward, 0 level and 90 straight down.
        p.setRot(0, xRot);
        level.m_7967_(p);
        p.m_150109_().f_35974_.set(0, new ItemStack(Items.BOW));
        // Nine arrows cover the nine shots of the pending-blast test.
        p.m_150109_().f_35974_.set(1, new ItemStack(arrow, 9));
        return p;
    }

    private <T extends Mob> T mob(EntityType<T> type, double x, double z) {
        T mob = type.m_20615_(level);
        mob.m_6034_(x, 1, z);
        level.m_7967_(mob);
        return mob;
    }

    // Draws, releases, and ticks until the arrow is stuck or gone.
    private AbstractArrow shoot(ServerPlayer p, int draw) {
        p.m_6672_(InteractionHand.MAIN_HAND);
        level.tick(draw);
        p.releaseUsingItem();
        // Takes the newest entity as the arrow, so anything else must be spawned before shoot is
        // called.
        AbstractArrow arrow = (AbstractArrow) level.getEntities().get(level.getEntities().size() - 1);
        // Stops once the arrow is removed or in the ground; the 60-tick cap ends a shot that does
        // neither.
        for (int i = 0; i < 60 && !arrow.m_213877_() && !arrow.isInGround(); i++) level.tick();
        return arrow;
    }

    @Test
    void lightningArrowStrikesTheHitAndHurtsAllWithinThreeButTheShooter() {
        ServerPlayer p = archer(ModContent.LIGHTNING_ARROW.get(), 60);
        // The near zombie must drop from 20 to 4 health, while the far one at z 6.5 and the
        // shooter stay at 20.
        Mob near = mob(EntityType.ZOMBIE, 2.5, 1.5), far = mob(EntityType.ZOMBIE, 0.5, 6.5);
        AbstractArrow arrow = shoot(p, 20);
        LightningBolt bolt = level.getEntities().stream().filter(LightningBolt.class::isInstance)
                .map(LightningBolt.class::cast).findFirst().orElseThrow();
        // A squared distance under 0.01 puts the bolt within 0.1 of where the arrow ended.
        assertTrue(bolt.m_20182_().m_82557_(arrow.m_20182_()) < 0.01);
        assertEquals(4, near.getHealth());
        assertEquals(20, far.getHealth());
        assertEquals(20, p.getHealth());
    }

    @Test
    void stringArrowMovesNonAlliedMobsThreeQuartersToTheShooterWhereTheyFit() {
        ServerPlayer p = archer(ModContent.STRING_ARROW.get(), 0);
        Mob hit = mob(EntityType.ZOMBIE, 0.5, 10.5), side = mob(EntityType.ZOMBIE, 4.5, 10.5);
        // blocked, ally and out test the limits: blocked's landing spot holds stone, ally shares
        // the shooter's team, and out stands at z 20.5.
        Mob blocked = mob(EntityType.ZOMBIE, -3.5, 10.5), ally = mob(EntityType.ZOMBIE, 2.5, 12.5), out = mob(EntityType.ZOMBIE, 0.5, 20.5);
        // Three quarters from blocked (-3.5, 10.5) toward the shooter (0.5, 0.5) is (-0.5, 3),
        // inside this stone block, so blocked stays put.
        level.m_46597_(new BlockPos(-1, 1, 3), Blocks.STONE.m_49966_());
        p.team = ally.team = "blue";
        shoot(p, 20);
        // From z 10.5 toward 0.5, three quarters gives 10.5 - 7.5 = 3; side's x 4.5 moves toward
        // 0.5 by 3 to reach 1.5.
        assertEquals(new Vec3(0.5, 1, 3), hit.m_20182_());
        assertEquals(new Vec3(1.5, 1, 3), side.m_20182_());
        assertEquals(new Vec3(-3.5, 1, 10.5), blocked.m_20182_());
        assertEquals(new Vec3(2.5, 1, 12.5), ally.m_20182_());
        assertEquals(new Vec3(0.5, 1, 20.5), out.m_20182_());
    }

    @Test
    void voidsongArrowPullsAtOnceAndEveryEvenTickThenBlastsOutAHundredTicksLater() {
        ServerPlayer p = archer(ModContent.VOIDSONG_ARROW.get(), 90);
        // The enderman starts six blocks east; after the shot its x motion is below -1.2, pulling
        // it west toward the hit.
        EnderMan e = mob(EntityType.f_20566_, 6.5, 0.5);
        ServerPlayer other = new ServerPlayer(level, "Alex");
        other.m_6034_(-6.3, 1, 0.5);
        level.m_7967_(other);
        assertTrue(shoot(p, 20).m_213877_());
        assertTrue(e.m_20184_().f_82479_ < -1.2);
        // After 99 more ticks it is unhurt and within 0.5 of (0.5, 1, 0.5); the next tick's blast
        // takes about 24 health and throws it upward.
        level.tick(99);
        assertEquals(40, e.getHealth());
        assertTrue(e.m_20182_().m_82557_(new Vec3(0.5, 1, 0.5)) < 0.25);
        level.tick();
        assertEquals(16, e.getHealth(), 0.5);
        assertTrue(e.m_20184_().f_82480_ > 1);
        // Alex, at x -6.3, drops to 12 health and is knocked west by about 1.4 and up by 0.45,
        // while the shooter stays at 20.
        assertEquals(12, other.getHealth());
        assertEquals(-1.4, other.m_20184_().f_82479_, 0.05);
        assertEquals(0.45, other.m_20184_().f_82480_, 0.01);
        assertEquals(20, p.getHealth());
    }

    @Test
    void aNinthPendingVoidsongBlastFiresTheOldestAtOnce() {
        ServerPlayer p = archer(ModContent.VOIDSONG_ARROW.get(), 90);
        EnderMan e = mob(EntityType.f_20566_, 3.5, 0.5);
        // Eight quick three-tick draws queue pending blasts without harming the enderman.
        for (int i = 0; i < 8; i++) shoot(p, 3);
        assertEquals(40, e.getHealth());
        shoot(p, 3);
        // The ninth shot sets off an older blast while the level's m_46467_ reading is still under
        // 100, hurting the enderman to between 16 and 32.
        assertTrue(level.m_46467_() < 100);
        assertTrue(e.getHealth() <= 32 && e.getHealth() >= 16);
    }

    @Test
    void tornadoArrowCatchesSpinsHurtsAndFlingsAfterTwoHundredTicks() {
        ServerPlayer p = archer(ModContent.TORNADO_ARROW.get(), 0);
        Mob z = mob(EntityType.ZOMBIE, 0.5, 10.5);
        assertTrue(shoot(p, 20).m_213877_());
        assertEquals(20, z.getHealth());
        // After 100 ticks the zombie is above y 1.5 and moving sideways; by tick 199 it has lost
        // about 10 health.
        level.tick(100);
        assertTrue(z.m_20186_() > 1.5 && z.m_20184_().m_165925_() > 0.25);
        level.tick(99);
        assertTrue(z.getHealth() >= 9 && z.getHealth() <= 11);
        level.tick();
        // On tick 200 it is flung upward at 1.0 and sideways at 2.4.
        assertEquals(1.0, z.m_20184_().f_82480_, 1e-9);
        assertEquals(2.4 * 2.4, z.m_20184_().m_165925_(), 1e-9);
    }

    @Test
    void cobwebArrowWebsARoughSphereAroundTheHitCentreAlways() {
        ServerPlayer p = archer(ModContent.COBWEB_ARROW.get(), 60);
        // The centre is the block the arrow ends in, and that block must itself be a web.
        BlockPos c = shoot(p, 20).m_20183_();
        assertEquals(Blocks.f_50033_, level.m_8055_(c).m_60734_());
        int webs = 0;
        for (int x = -5; x <= 5; x++) for (int y = -5; y <= 5; y++) for (int z = -5; z <= 5; z++) {
            if (level.m_8055_(c.m_7918_(x, y, z)).m_60734_() != Blocks.f_50033_) continue;
            webs++;
            // Each web in the 11-block cube lies within radius 3.6 of the centre, and the total is
            // between 20 and 120.
            assertTrue(x * x + y * y + z * z <= 3.6 * 3.6);
        }
        assertTrue(webs > 20 && webs < 120);
        // The floor block under the centre stays stone.
        assertEquals(Blocks.STONE, level.m_8055_(c.below()).m_60734_());
    }

    @Test
    void groundingArrowHoldsAnEndermanDownAndRefusesItsTeleportsForThreeHundredTicks() {
        ServerPlayer p = archer(ModContent.GROUNDING_ARROW.get(), 0);
        EnderMan e = mob(EntityType.f_20566_, 0.5, 10.5);
        assertTrue(shoot(p, 20).m_213877_());
        long hit = level.m_46467_();
        assertEquals(32, e.getHealth());
        assertEquals(1, e.m_21234_());
        assertFalse(e.m_32529_());
        // A teleport to z 30.5 is refused, so one tick later z is still 10.5.
        e.m_6021_(0.5, 1, 30.5);
        level.tick();
        assertEquals(10.5, e.m_20189_());
        // Advances to 299 ticks after the hit: the downward push of -1.15 and the m_32529_ reading
        // of false still hold, and the 300th tick turns that reading true.
        level.tick((int) (hit + 299 - level.m_46467_()));
        assertEquals(-1.15, e.m_20184_().f_82480_);
        assertFalse(e.m_32529_());
        level.tick();
        assertTrue(e.m_32529_());
    }
}
