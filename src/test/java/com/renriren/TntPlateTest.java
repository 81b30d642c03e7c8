/*
 * Checks how the glass TNT pressure plate item links blocks, using a server level and a sneaking
 * player built for each test. Clicks and attacks on blocks with the item held produce the chat
 * replies asserted on, and the links are read back through LinkedTntPlateItem.count,
 * TntPlateLinkData and what a placed plate does when a zombie stands on it. Each test builds its
 * own ServerLevel and player, so nothing carries between tests except what load runs once before
 * all of them.
 */
package com.renriren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TntPlateTest {
    /**
     * PLATE sits one above FLOOR, so clicking the top face of FLOOR is expected to put the plate
     * at PLATE.
     */
    private static final BlockPos PLATE = new BlockPos(0, 1, 0), FLOOR = new BlockPos(0, 0, 0);

    @BeforeAll
    static void load() {
        ModLoader.load();
    }

    /**
     * Shift is held so that clicks and attacks count as binding; the last test releases it to
     * check that nothing binds then.
     */
    private static ServerPlayer sneaking(ServerLevel level, ItemStack held) {
        ServerPlayer player = new ServerPlayer(level, "Steve");
        level.m_7967_(player);
        player.setShiftKeyDown(true);
        player.m_150109_().f_35974_.set(0, held);
        return player;
    }

    private static void click(ServerPlayer player, BlockPos pos) {
        // The hit point is the centre of the block's top face, for example pos (4, 1, 0) gives
        // (4.5, 2.0, 0.5), with UP as the face.
        player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5), Direction.UP, pos, false));
    }

    private static String last(ServerPlayer player) {
        // Throws IndexOutOfBoundsException when no message has arrived yet, since size() - 1 is
        // then -1.
        return player.messages.get(player.messages.size() - 1);
    }

    @Test
    void boundTntFiresOnceWhenAMobStepsOnThePlacedPlateAfterAReload() {
        ServerLevel level = new ServerLevel();
        BlockPos arrowTnt = new BlockPos(4, 1, 0), tnt = new BlockPos(-4, 1, 0);
        level.m_46597_(arrowTnt, ModContent.ARROW_TNT.get().m_49966_());
        level.m_46597_(tnt, Blocks.f_50077_.m_49966_());
        level.m_46597_(FLOOR, Blocks.STONE.m_49966_());
        ItemStack plate = new ItemStack(ModContent.GLASS_TNT_PRESSURE_PLATE_ITEM.get(), 2);
        ServerPlayer player = sneaking(level, plate);

        // Each click or attack on a block toggles its link, as the expected replies show: bind
        // (1), unbind (0), bind again by attack (1), then the block at tnt makes 2.
        click(player, arrowTnt);
        click(player, arrowTnt);
        player.attackBlock(arrowTnt, Direction.UP);
        player.attackBlock(tnt, Direction.UP);
        assertEquals(List.of("Bound Arrow TNT. 1 TNT stored on this plate.", "Unbound Arrow TNT. 0 TNT stored on this plate.",
                "Bound Arrow TNT. 1 TNT stored on this plate."), player.messages.subList(0, 3));
        // Only the prefix and the count are fixed here; the block name between them is not
        // checked.
        assertTrue(last(player).startsWith("Bound ") && last(player).endsWith(". 2 TNT stored on this plate."));

        // Clicking the stone places one plate at PLATE, so the stack goes from 2 to 1, and
        // m_41783_ is expected to give null afterwards.
        click(player, FLOOR);
        assertTrue(level.m_8055_(PLATE).m_60713_(ModContent.GLASS_TNT_PRESSURE_PLATE.get()));
        assertEquals(1, plate.m_41613_());
        assertNull(plate.m_41783_());

        // The zombie comes only after the reload, so the links must be part of what is saved.
        level.m_8895_().saveAndReload();
        Zombie zombie = EntityType.ZOMBIE.m_20615_(level);
        zombie.m_6034_(0.5, 1, 0.5);
        level.m_7967_(zombie);
        level.tick(2);
        assertTrue(level.m_8055_(arrowTnt).m_60713_(Blocks.AIR) && level.m_8055_(tnt).m_60713_(Blocks.AIR));
        assertEquals(1, level.getEntities().stream().filter(e -> e instanceof PrimedArrowTntEntity).count());
        assertEquals(2, level.getEntities().stream().filter(e -> e instanceof PrimedTnt).count());

        // A new block at the same position stays after two more ticks, so the first trigger must
        // leave no link to it.
        level.m_46597_(tnt, Blocks.f_50077_.m_49966_());
        level.tick(2);
        assertTrue(level.m_8055_(tnt).m_60713_(Blocks.f_50077_));
    }

    @Test
    void aFullPlateRefusesNewTntButStillUnbindsAndAnotherDimensionStartsOver() {
        ServerLevel level = new ServerLevel();
        ItemStack plate = new ItemStack(ModContent.GLASS_TNT_PRESSURE_PLATE_ITEM.get());
        ServerPlayer player = sneaking(level, plate);
        // x runs from 0 to 256, which is 257 clicks: the first 256 bind and the one at x = 256
        // gets the limit reply.
        for (int x = 0; x <= 256; x++) {
            level.m_46597_(new BlockPos(x, 1, 0), Blocks.f_50077_.m_49966_());
            click(player, new BlockPos(x, 1, 0));
        }
        assertEquals("This plate has reached its 256 TNT safety limit.", last(player));
        assertEquals(256, LinkedTntPlateItem.count(plate));

        // A full plate still unbinds on attack, taking the count from 256 to 255.
        player.attackBlock(new BlockPos(0, 1, 0), Direction.UP);
        assertTrue(last(player).startsWith("Unbound ") && last(player).endsWith(". 255 TNT stored on this plate."));

        // The same stack in a Level.NETHER level replies with a count of 1, so the 255 links made
        // in the first level are not counted there.
        ServerLevel nether = new ServerLevel(Level.NETHER);
        ServerPlayer traveller = sneaking(nether, plate);
        nether.m_46597_(PLATE, Blocks.f_50077_.m_49966_());
        click(traveller, PLATE);
        assertTrue(last(traveller).endsWith(". 1 TNT stored on this plate."));
    }

    @Test
    void breakingOrReplacingThePlateDropsItsLinks() {
        ServerLevel level = new ServerLevel();
        BlockPos tnt = new BlockPos(4, 1, 0), other = new BlockPos(0, 1, 4);
        level.m_46597_(tnt, Blocks.f_50077_.m_49966_());
        level.m_46597_(FLOOR, Blocks.STONE.m_49966_());
        level.m_46597_(new BlockPos(0, 0, 4), Blocks.STONE.m_49966_());
        ServerPlayer player = sneaking(level, new ItemStack(ModContent.GLASS_TNT_PRESSURE_PLATE_ITEM.get(), 2));
        // The stack holds 2 plates: each click on tnt binds it, and each click on a stone top then
        // places a plate, the first at PLATE and the second at other; the links are counted under
        // the m_121878_ key of each position.
        click(player, tnt);
        click(player, FLOOR);
        click(player, tnt);
        click(player, new BlockPos(0, 0, 4));
        TntPlateLinkData links = TntPlateLinkData.get(level);
        assertEquals(2, links.count(PLATE.m_121878_()) + links.count(other.m_121878_()));

        // Breaking the plate at PLATE and putting stone in place of the one at other must each
        // clear that position's links to 0.
        player.destroyBlock(PLATE);
        level.m_46597_(other, Blocks.STONE.m_49966_());
        assertEquals(0, links.count(PLATE.m_121878_()) + links.count(other.m_121878_()));
    }

    @Test
    void aPlayerNotSneakingOrClickingAnotherBlockBindsNothing() {
        ServerLevel level = new ServerLevel();
        BlockPos tnt = new BlockPos(0, 1, 0), stone = new BlockPos(4, 1, 0);
        level.m_46597_(tnt, Blocks.f_50077_.m_49966_());
        level.m_46597_(stone, Blocks.STONE.m_49966_());
        ItemStack plate = new ItemStack(ModContent.GLASS_TNT_PRESSURE_PLATE_ITEM.get(), 4);
        ServerPlayer player = sneaking(level, plate);
        // Shift is released for the tnt click and attack, then held again for the stone ones, so
        // each refusal is tried alone; neither sets a tag or sends a message.
        player.setShiftKeyDown(false);
        click(player, tnt);
        player.attackBlock(tnt, Direction.UP);
        player.setShiftKeyDown(true);
        click(player, stone);
        player.attackBlock(stone, Direction.UP);
        assertNull(plate.m_41783_());
        assertTrue(player.messages.isEmpty());
    }
}
