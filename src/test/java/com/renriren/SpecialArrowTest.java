/*
 * Tests each special arrow by shooting it from a player at (0.5, 1, 0.5) over a stone floor at y 0
 * spanning x -16 to 16 and z -4 to 12. level is an instance field, so each test gets a new level,
 * and setUp reloads the mod, lays the floor and adds the player before every test. Walls are added
 * with fill and targets with zombie, and shoot puts a bow in slot 0 and the ammo in slot 1 before
 * drawing.
 */
package com.renriren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SpecialArrowTest {
    private final ServerLevel level = new ServerLevel();
    private ServerPlayer p;

    @BeforeEach
    void setUp() {
        ModLoader.load();
        fill(-16, 0, -4, 16, 0, 12, Blocks.STONE);
        p = new ServerPlayer(level, "Steve");
        p.m_6034_(0.5, 1, 0.5);
        level.m_7967_(p);
    }

    private void fill(int x0, int y0, int z0, int x1, int y1, int z1, Block block) {
        for (int x = x0; x <= x1; x++)
            for (int y = y0; y <= y1; y++)
                for (int z = z0; z <= z1; z++) level.m_46597_(new BlockPos(x, y, z), block.m_49966_());
    }

    private Zombie zombie(double x, double z) {
        Zombie zombie = EntityType.ZOMBIE.m_20615_(level);
        zombie.m_6034_(x, 1, z);
        level.m_7967_(zombie);
        return zombie;
    }

    private List<Bee> bees() {
        return level.getEntities().stream().filter(Bee.class::isInstance).map(Bee.class::cast).toList();
    }

    /** Draws the bow for 20 ticks, releases it, and ticks until the arrow sticks or is gone. */
    private AbstractArrow shoot(Item ammo) {
        p.m_150109_().f_35974_.set(0, new ItemStack(Items.BOW));
        p.m_150109_().f_35974_.set(1, new ItemStack(ammo));
        p.m_6672_(InteractionHand.MAIN_HAND);
        level.tick(20);
        p.releaseUsingItem();
        List<Entity> all = level.getEntities();
        // The newest entity is taken as the arrow, so nothing else may be added between the
        // release and this line.
        AbstractArrow arrow = (AbstractArrow) all.get(all.size() - 1);
        // The wait is capped at 40 ticks, so a shot that neither sticks nor disappears still
        // returns.
        for (int i = 0; i < 40 && !arrow.isInGround() && !arrow.m_213877_(); i++) level.tick();
        return arrow;
    }

    @Test
    void ladderArrowHangsLaddersDownFromTheBlockInFrontOfTheHitFace() {
        // At yaw -90 the arrow flies along +x into the wall at x 8, so ladders go in x 7, in front
        // of the hit face: they replace the Blocks.GRASS at y 1, fill y 1 and 2 facing WEST, and
        // leave y 3 as air and the floor at y 0 as stone.
        fill(8, 1, -2, 8, 5, 3, Blocks.STONE);
        level.m_46597_(new BlockPos(7, 1, 0), Blocks.GRASS.m_49966_());
        p.setRot(-90, 0);
        shoot(ModContent.LADDER_ARROW.get());
        for (int y = 1; y <= 2; y++) {
            BlockState ladder = level.m_8055_(new BlockPos(7, y, 0));
            assertTrue(ladder.m_60713_(ModContent.HANGING_LADDER.get()));
            assertEquals(Direction.WEST, ladder.m_61143_(LadderBlock.f_54337_));
        }
        assertTrue(level.m_8055_(new BlockPos(7, 3, 0)).m_60713_(Blocks.AIR));
        assertTrue(level.m_8055_(new BlockPos(7, 0, 0)).m_60713_(Blocks.STONE));
    }

    @Test
    void ladderArrowBuildsOnlyOnce() {
        fill(8, 1, -2, 8, 5, 3, Blocks.STONE);
        p.setRot(-90, 0);
        shoot(ModContent.LADDER_ARROW.get());
        // One more tick after landing still leaves 2 ladders, and once they are cleared, 20
        // further ticks with the arrow still stuck place none.
        level.tick();
        assertEquals(2, ladders());
        fill(7, 1, 0, 7, 2, 0, Blocks.AIR);
        level.tick(20);
        assertEquals(0, ladders());
    }

    private int ladders() {
        int count = 0;
        // Counts HANGING_LADDER blocks in the box x 5 to 9, y 0 to 4, z -2 to 2 around the hit.
        for (int x = 5; x <= 9; x++)
            for (int y = 0; y <= 4; y++)
                for (int z = -2; z <= 2; z++)
                    if (level.m_8055_(new BlockPos(x, y, z)).m_60713_(ModContent.HANGING_LADDER.get())) count++;
        return count;
    }

    @Test
    void fireSpreadingArrowBurnsThePatchAndTheHitMob() {
        // With yaw left at 0 the arrow hits the wall at z 8, so fire must appear at (0, 1, 7);
        // every fire must satisfy x² + (z - 7)² ≤ 5, so (2, 8) gives 4 + 1 = 5 and is allowed
        // while (2, 9) gives 8 and is not.
        fill(-3, 1, 8, 3, 3, 8, Blocks.STONE);
        shoot(ModContent.FIRE_SPREADING_ARROW.get());
        assertTrue(level.m_8055_(new BlockPos(0, 1, 7)).m_60713_(Blocks.FIRE));
        int fires = 0;
        for (int x = -4; x <= 4; x++)
            for (int y = 0; y <= 5; y++)
                for (int z = 3; z <= 11; z++)
                    if (level.m_8055_(new BlockPos(x, y, z)).m_60713_(Blocks.FIRE)) {
                        fires++;
                        assertTrue(x * x + (z - 7) * (z - 7) <= 5);
                    }
        assertTrue(fires > 1);
        // A zombie at z 3.5 stands in the path: the hit sets it burning for 160 ticks and also
        // lights its cell (0, 1, 3).
        Zombie zombie = zombie(0.5, 3.5);
        shoot(ModContent.FIRE_SPREADING_ARROW.get());
        assertEquals(160, zombie.getRemainingFireTicks());
        assertTrue(level.m_8055_(new BlockPos(0, 1, 3)).m_60713_(Blocks.FIRE));
    }

    @Test
    void tntArrowExplodesOnceForTheShooterAndIsGone() {
        fill(-3, 1, 8, 3, 5, 8, Blocks.STONE);
        AbstractArrow arrow = shoot(ModContent.TNT_ARROW.get());
        // Five ticks after the shot there is still one explosion, of radius 4.0, credited to p,
        // between z 4.9 and 8 short of the wall at z 8, and the arrow is removed.
        level.tick(5);
        assertEquals(1, level.explosions.size());
        Explosion blast = level.explosions.get(0);
        assertEquals(4.0F, blast.radius());
        assertSame(p, blast.source());
        assertTrue(blast.position().f_82481_ > 4.9 && blast.position().f_82481_ < 8);
        assertFalse(level.getEntities().contains(arrow));
    }

    @Test
    void enderArrowFliesStraightAndPutsTheShooterOutsideTheHitFace() {
        fill(-3, 1, 30, 3, 5, 30, Blocks.STONE);
        AbstractArrow arrow = shoot(ModContent.ENDER_ARROW.get());
        // The wall stands at z 30, and the shooter is placed at z 29.3, 0.7 in front of its face,
        // at the arrow's x and y.
        assertEquals(29.3, p.m_20189_(), 1e-6);
        assertEquals(arrow.m_20185_(), p.m_20185_(), 0.01);
        assertEquals(arrow.m_20186_(), p.m_20186_(), 0.01);
        // An arrow under gravity drops about two blocks over these 30 blocks.
        assertTrue(p.m_20186_() > 1.9);
    }

    @Test
    void enderArrowRaisesTheShooterAtMostThreeBlocksUntilItFits() {
        fill(-3, 1, 10, 3, 5, 10, Blocks.STONE);
        // The column at x 0, z 9, y 3 to 5 blocks the space before the wall at z 10, so the
        // shooter stays at z 0.5; with y 5 cleared it is put at z 9.3, three blocks above the
        // arrow.
        fill(0, 3, 9, 0, 5, 9, Blocks.STONE);
        shoot(ModContent.ENDER_ARROW.get());
        assertEquals(0.5, p.m_20189_(), 1e-6);
        level.m_46597_(new BlockPos(0, 5, 9), Blocks.AIR.m_49966_());
        AbstractArrow arrow = shoot(ModContent.ENDER_ARROW.get());
        assertEquals(9.3, p.m_20189_(), 1e-6);
        assertEquals(arrow.m_20186_() + 3, p.m_20186_(), 0.01);
    }

    @Test
    void beeArrowReleasesThreeBeesAngryAtTheHitMobFor600Ticks() {
        Zombie zombie = zombie(0.5, 5.5);
        shoot(ModContent.BEE_ARROW.get());
        List<Bee> bees = bees();
        assertEquals(3, bees.size());
        // The bees' average position must be within 2 blocks (squared distance under 4) of the
        // point one block above the zombie.
        Vec3 centre = bees.stream().map(Entity::m_20182_).reduce(Vec3.f_82478_, Vec3::m_82549_).m_82490_(1 / 3.0);
        assertTrue(centre.m_82557_(zombie.m_20182_().m_82520_(0, 1, 0)) < 4);
        for (Bee bee : bees) {
            // Each bee targets the zombie and keeps its m_20148_ as the persistent anger target.
            assertSame(zombie, bee.m_5448_());
            assertEquals(zombie.m_20148_(), bee.getPersistentAngerTarget());
            // Each bee sits 1.2 from that centre, as measured by m_165925_.
            assertEquals(1.2, Math.sqrt(bee.m_20182_().m_82546_(centre).m_165925_()), 1e-6);
        }
        // The bees last exactly 600 ticks: all three remain after 599 and are gone on the next
        // tick.
        level.tick(599);
        assertEquals(3, bees().size());
        level.tick();
        assertEquals(0, bees().size());
    }

    @Test
    void beesFromABlockHitTurnOnTheNearestNonPlayer() {
        fill(-3, 1, 8, 3, 5, 8, Blocks.STONE);
        // The arrow hits the wall near (0.5, 8): Alex is about 2.5 away and near about 3.4, so
        // near is chosen only because players are skipped, and the zombie at (8.5, 2.5) is further
        // still.
        ServerPlayer other = new ServerPlayer(level, "Alex");
        other.m_6034_(-1.5, 1, 6.5);
        level.m_7967_(other);
        Zombie near = zombie(3.5, 6.5);
        zombie(8.5, 2.5);
        shoot(ModContent.BEE_ARROW.get());
        assertEquals(3, bees().size());
        for (Bee bee : bees()) assertSame(near, bee.m_5448_());
    }

    @Test
    void slimeArrowLaunchesEveryNonPlayerWithinTenAlongItsHeading() {
        fill(-3, 1, 8, 3, 5, 8, Blocks.STONE);
        // Measured from the hit near (0.5, 8), near is about 3.4 away and is launched, while far
        // is about 14 away and stays still, and so does the shooting player.
        Zombie near = zombie(3.5, 6.5);
        Zombie far = zombie(14.5, 6.5);
        shoot(ModContent.SLIME_ARROW.get());
        Vec3 launched = near.m_20184_();
        // The launch is 1.15 upward and 3.4 horizontally, almost all of it along +z, the arrow's
        // heading.
        assertEquals(1.15, launched.f_82480_, 1e-9);
        assertEquals(3.4, Math.sqrt(launched.m_165925_()), 1e-9);
        assertEquals(3.4, launched.f_82481_, 0.01);
        assertEquals(0.0, far.m_20184_().m_165925_(), 1e-9);
        assertEquals(0.0, p.m_20184_().m_165925_(), 1e-9);
    }

    @Test
    void anArrowShotWithoutABowTakesNoSpecialAmmoFromTheInventory() {
        p.m_150109_().f_35974_.set(1, new ItemStack(ModContent.VOIDSONG_ARROW.get()));
        // As a crossbow or a thrown trident adds its projectile: no bow is drawn or held.
        Arrow shot = new Arrow(level, p);
        level.m_7967_(shot);
        // Without a bow being drawn, the voidsong ammo is not applied: the arrow carries no
        // renriren_voidsong flag in its persistent data.
        assertFalse(shot.getPersistentData().m_128471_("renriren_voidsong"));
    }
}
