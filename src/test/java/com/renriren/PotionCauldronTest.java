/*
 * Exercises potion cauldrons: filling them from bottles, dipping stacks to tip them, refusing
 * mismatched or surplus input, creative-mode bottles, and what survives breaking and a save. Each
 * test builds a new level, and player places Blocks.f_50256_ at A and B before adding the player.
 * use puts a stack in the selected slot 8 and uses it on the top face of a position, and items
 * given back land in slots 0 and 1.
 */
package com.renriren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PotionCauldronTest {
    private static final BlockPos A = new BlockPos(0, 1, 0), B = new BlockPos(3, 1, 0);

    @BeforeAll
    static void load() {
        ModLoader.load();
    }

    /** A player whose main hand is hotbar slot 8, so returned items land in slots 0 and 1. */
    private static ServerPlayer player(ServerLevel level) {
        level.m_46597_(A, Blocks.f_50256_.m_49966_());
        level.m_46597_(B, Blocks.f_50256_.m_49966_());
        ServerPlayer player = new ServerPlayer(level, "Steve");
        level.m_7967_(player);
        player.m_150109_().selected = 8;
        return player;
    }

    private static ItemStack use(ServerPlayer player, BlockPos pos, ItemStack held) {
        player.m_150109_().f_35974_.set(8, held);
        player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(pos.center(), Direction.UP, pos, false));
        // Returns the held stack itself rather than what is in the slot afterwards, so callers
        // read from its count how much the use took.
        return held;
    }

    private static ItemStack potion(Potion potion) {
        return PotionUtils.m_43549_(new ItemStack(Items.f_42589_), potion);
    }

    private static int levelAt(ServerLevel level, BlockPos pos) {
        // Reads LayeredCauldronBlock.f_153514_ only while the block at pos is Blocks.f_152476_;
        // any other block counts as level 0, which is what A reads once it is back to
        // Blocks.f_50256_.
        return level.m_8055_(pos).m_60713_(Blocks.f_152476_) ? level.m_8055_(pos).m_61143_(LayeredCauldronBlock.f_153514_) : 0;
    }

    @Test
    void potionBottlesFillCauldronsAndDippedArrowsBecomeTippedArrows() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = player(level);
        // Three bottles go into each of A and B, so A reaches level 3 and the six returned
        // Items.f_42590_ stacks, three per cauldron, merge in slot 0.
        for (BlockPos pos : new BlockPos[]{A, B}) for (int i = 0; i < 3; i++) use(player, pos, potion(ModContent.DECAY_SHORT_POTION.get()));
        assertEquals(3, levelAt(level, A));
        assertEquals(6, player.m_150109_().f_35974_.get(0).m_41613_());
        assertTrue(player.m_150109_().f_35974_.get(0).m_150930_(Items.f_42590_));

        // All 40 dipped items are taken at once: slot 1 receives 40 Items.f_42738_ with the short
        // decay potion, A reverts to Blocks.f_50256_, and PotionCauldronData holds nothing under
        // A's m_121878_ key.
        assertTrue(use(player, A, new ItemStack(Items.f_42412_, 40)).m_41619_());
        ItemStack tipped = player.m_150109_().f_35974_.get(1);
        assertTrue(tipped.m_150930_(Items.f_42738_));
        assertEquals(40, tipped.m_41613_());
        assertEquals(ModContent.DECAY_SHORT_POTION.get(), PotionUtils.m_43579_(tipped));
        assertTrue(level.m_8055_(A).m_60713_(Blocks.f_50256_));
        assertNull(PotionCauldronData.get(level).get(A.m_121878_()));

        // The 17 dipped at B join the same slot-1 stack (40 + 17 = 57) and lower B from level 3 to
        // 1, whereas the 40 at A used up all three levels.
        use(player, B, new ItemStack(Items.f_42412_, 17));
        assertEquals(57, tipped.m_41613_());
        assertEquals(1, levelAt(level, B));
    }

    @Test
    void aDifferentPotionAFourthBottleOrAnotherItemIsRefusedAndCreativeKeepsTheBottle() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = player(level);
        use(player, A, potion(ModContent.DECAY_SHORT_POTION.get()));
        // A bottle of a different potion is refused: the held stack keeps its one item and A stays
        // at level 1.
        assertEquals(1, use(player, A, potion(ModContent.FRENZY_POTION.get())).m_41613_());
        assertEquals(1, levelAt(level, A));
        use(player, A, potion(ModContent.DECAY_SHORT_POTION.get()));
        use(player, A, potion(ModContent.DECAY_SHORT_POTION.get()));
        // At level 3 a fourth matching bottle is refused, and so is a held Items.f_42590_; slot 0
        // holds only the three returned from accepted bottles.
        assertEquals(1, use(player, A, potion(ModContent.DECAY_SHORT_POTION.get())).m_41613_());
        assertEquals(1, use(player, A, new ItemStack(Items.f_42590_)).m_41613_());
        assertEquals(3, levelAt(level, A));
        assertEquals(3, player.m_150109_().f_35974_.get(0).m_41613_());

        // With m_150110_().f_35937_ set, pouring into B still fills it to level 1, but the held
        // bottle keeps its count and slot 0 stays at 3.
        player.m_150110_().f_35937_ = true;
        assertEquals(1, use(player, B, potion(ModContent.FRENZY_POTION.get())).m_41613_());
        assertEquals(1, levelAt(level, B));
        assertEquals(3, player.m_150109_().f_35974_.get(0).m_41613_());
    }

    @Test
    void aBrokenCauldronForgetsItsPotionAndTheOthersSurviveASave() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = player(level);
        use(player, A, potion(ModContent.FRENZY_POTION.get()));
        use(player, B, potion(ModContent.FRENZY_POTION.get()));
        // Breaking A must drop its stored potion, and the save and reload in between check that
        // B's record is kept.
        player.destroyBlock(A);
        level.m_8895_().saveAndReload();

        level.m_46597_(A, Blocks.f_152476_.m_49966_());
        // The new Blocks.f_152476_ at A starts at level 1 with no stored potion, so dipping five
        // takes none and the level stays 1.
        assertEquals(5, use(player, A, new ItemStack(Items.f_42412_, 5)).m_41613_());
        assertEquals(1, levelAt(level, A));
        use(player, B, new ItemStack(Items.f_42412_, 5));
        // After the reload B still tips with the frenzy potion, and the five tipped items go to
        // slot 1.
        assertEquals(ModContent.FRENZY_POTION.get(), PotionUtils.m_43579_(player.m_150109_().f_35974_.get(1)));
        assertEquals(5, player.m_150109_().f_35974_.get(1).m_41613_());
    }
}
