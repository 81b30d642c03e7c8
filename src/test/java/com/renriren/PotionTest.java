/*
 * Tests the mod's potions and the frenzy effect: brewing inputs, a short decay bottle used by a
 * player, tipped arrows shot at zombies, frenzy's retargeting and the death that ends it, and
 * frenzy's damage bonus. The mod is loaded once for the class. floored lays stone at y 0 from -30
 * to 30 on x and z so spawned entities stand at y 1, and shoot fires one tipped arrow from a bow
 * and ticks until it is gone.
 */
package com.renriren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PotionTest {
    @BeforeAll
    static void load() {
        ModLoader.load();
    }

    private static ItemStack bottle(Item item, Potion potion) {
        return PotionUtils.m_43549_(new ItemStack(item), potion);
    }

    private static Potion brew(Potion input, Item ingredient) {
        ItemStack out = BrewingRecipeRegistry.getOutput(bottle(Items.f_42589_, input), new ItemStack(ingredient));
        // An empty output means no brewing recipe takes this pair, and that is reported as null.
        return out.m_41619_() ? null : PotionUtils.m_43579_(out);
    }

    private static ServerLevel floored() {
        ServerLevel level = new ServerLevel();
        for (int x = -30; x <= 30; x++)
            for (int z = -30; z <= 30; z++) level.m_46597_(new BlockPos(x, 0, z), Blocks.STONE.m_49966_());
        return level;
    }

    private static <T extends LivingEntity> T spawn(ServerLevel level, EntityType<T> type, double x, double z) {
        T entity = type.m_20615_(level);
        entity.m_6034_(x, 1.0, z);
        level.m_7967_(entity);
        return entity;
    }

    @Test
    void brewingTakesOnlyTheRightPotionInputs() {
        assertSame(ModContent.DECAY_SHORT_POTION.get(), brew(Potions.f_43602_, Items.f_41951_));
        assertSame(ModContent.DECAY_LONG_POTION.get(), brew(ModContent.DECAY_SHORT_POTION.get(), Items.f_42451_));
        assertSame(ModContent.FRENZY_POTION.get(), brew(Potions.f_43602_, Items.f_42592_));
        // The same ingredients fail on the wrong base: f_41951_ needs awkward, and f_42451_ works
        // only on the short decay potion.
        assertNull(brew(Potions.WATER, Items.f_41951_));
        assertNull(brew(Potions.f_43602_, Items.f_42451_));
    }

    @Test
    void decayBottleAndTippedArrowsGiveTheirEffects() {
        ServerLevel level = floored();
        ServerPlayer player = new ServerPlayer(level, "Steve");
        player.m_6034_(0.5, 1.0, 0.5);
        level.m_7967_(player);
        player.m_150109_().f_35974_.set(0, bottle(Items.f_42589_, ModContent.DECAY_SHORT_POTION.get()));
        // After 32 ticks of use the player has MobEffects.f_19615_ at amplifier 1 for 100 ticks
        // and holds an Items.f_42590_.
        player.m_6672_(InteractionHand.MAIN_HAND);
        level.tick(32);
        assertEquals(new MobEffectInstance(MobEffects.f_19615_, 100, 1), player.m_21124_(MobEffects.f_19615_));
        assertTrue(player.m_21205_().m_150930_(Items.f_42590_));

        // A tipped arrow joins with its base damage (frenzy 1.0, others 2.0) and its hit gives the
        // potion's effect for an eighth of its time; frenzy's own hit effect keeps 240 ticks.
        player.m_150109_().f_35974_.set(0, new ItemStack(Items.BOW));
        Mob decayed = spawn(level, EntityType.ZOMBIE, 0.5, 8.5);
        // Yaw 0 points along +z, 90 along -x and -90 along +x, which is why each target zombie
        // stands 8 blocks out on that axis.
        assertEquals(2.0, shoot(level, player, ModContent.DECAY_LONG_POTION.get(), 0F).m_36789_());
        // Long decay's hit lasts 25 ticks; short decay's 100 ticks become 12 (100 / 8 = 12.5,
        // rounded down).
        assertEquals(new MobEffectInstance(MobEffects.f_19615_, 25, 1), decayed.m_21124_(MobEffects.f_19615_));
        // A decay arrow adds no frenzy.
        assertFalse(decayed.m_21023_(ModContent.FRENZY_EFFECT.get()));
        Mob shortDecayed = spawn(level, EntityType.ZOMBIE, -7.5, 0.5);
        shoot(level, player, ModContent.DECAY_SHORT_POTION.get(), 90F);
        assertEquals(new MobEffectInstance(MobEffects.f_19615_, 12, 1), shortDecayed.m_21124_(MobEffects.f_19615_));
        Mob frenzied = spawn(level, EntityType.ZOMBIE, 8.5, 0.5);
        assertEquals(1.0, shoot(level, player, ModContent.FRENZY_POTION.get(), -90F).m_36789_());
        assertEquals(new MobEffectInstance(ModContent.FRENZY_EFFECT.get(), 240, 0), frenzied.m_21124_(ModContent.FRENZY_EFFECT.get()));
    }

    private static Arrow shoot(ServerLevel level, ServerPlayer player, Potion potion, float yRot) {
        player.m_150109_().f_35974_.set(1, bottle(Items.f_42738_, potion));
        player.setRot(yRot, 0F);
        player.m_6672_(InteractionHand.MAIN_HAND);
        level.tick(20);
        player.releaseUsingItem();
        // Takes the first arrow found, so each earlier arrow has to be removed before the next
        // shot.
        Arrow arrow = (Arrow) level.getEntities().stream().filter(Arrow.class::isInstance).findFirst().orElseThrow();
        // The arrow gets at most ten ticks after release to hit and be removed, otherwise the
        // assertion below fails.
        for (int i = 0; i < 10 && !arrow.m_213877_(); i++) level.tick();
        assertTrue(arrow.m_213877_());
        return arrow;
    }

    @Test
    void frenziedMobTurnsOnTheNearestEvery20TicksAndDiesAtTheEnd() {
        ServerLevel level = floored();
        // Seen from the frenzied zombie, near is 10 away, farther 17 and the last zombie 27.
        Mob mob = spawn(level, EntityType.ZOMBIE, 0.5, 0.5);
        LivingEntity near = spawn(level, EntityType.f_20550_, 10.5, 0.5);
        LivingEntity farther = spawn(level, EntityType.ZOMBIE, 0.5, -16.5);
        spawn(level, EntityType.ZOMBIE, 0.5, 27.5);
        // The effect lasts 61 ticks: a target is picked on tick 2, and after near is removed,
        // farther is picked on tick 22; on tick 42 nothing is in reach, and the mob is still alive
        // after tick 60 but dead on tick 61.
        mob.m_7292_(new MobEffectInstance(ModContent.FRENZY_EFFECT.get(), 61, 0));
        level.tick();
        assertNull(mob.m_5448_());
        level.tick();
        assertSame(near, mob.m_5448_());

        near.m_146870_();
        level.tick(19);
        assertNull(mob.m_5448_());
        level.tick();
        assertSame(farther, mob.m_5448_());

        // The zombie 27 away is out of reach.
        farther.m_146870_();
        level.tick(20);
        assertNull(mob.m_5448_());
        level.tick(18);
        assertTrue(mob.m_6084_());
        level.tick();
        assertFalse(mob.m_6084_());
    }

    @Test
    void frenziedZombieHitsForDouble() {
        ServerLevel level = floored();
        Mob attacker = spawn(level, EntityType.ZOMBIE, 0.5, 0.5);
        LivingEntity victim = spawn(level, EntityType.ZOMBIE, 1.5, 0.5);
        attacker.m_6710_(victim);
        level.tick();
        // The unfrenzied hit takes 3 of the zombie's 20 health; with frenzy, 20 ticks later the
        // victim is 6 lower at 11, twice the first hit.
        assertEquals(17.0F, victim.getHealth());
        attacker.m_7292_(new MobEffectInstance(ModContent.FRENZY_EFFECT.get(), 240, 0));
        level.tick(20);
        assertEquals(11.0F, victim.getHealth());
    }
}
