/*
 * Block that swaps its normal TNT priming for a PrimedArrowTntEntity from getPrimedType. Catching
 * fire and being caught in another explosion both go through spawnPrimed: fire passes false,
 * explosions pass true. Only the true path shortens the fuse, and only the false path plays a
 * sound. Nothing is spawned when level.m_5776_() is true.
 */
package com.renriren;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.TntBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class ArrowTntBlock extends TntBlock {
  public ArrowTntBlock() {
    super(BlockBehaviour.Properties.m_60926_(Blocks.f_50077_));
  }

  @Override
  public void onCaughtFire(final BlockState state, final Level level, final BlockPos pos,
      @Nullable final Direction face, @Nullable final LivingEntity igniter) {
    if (level.m_5776_()) {
      return;
    }
    this.spawnPrimed(level, pos, false);
  }

  @Override
  public void m_7592_(final Level level, final BlockPos pos, final Explosion explosion) {
    if (level.m_5776_()) {
      return;
    }
    this.spawnPrimed(level, pos, true);
  }

  private void spawnPrimed(final Level level, final BlockPos pos, final boolean chain) {
    // If m_20615_ gives null, the method returns before anything is added to the level and before
    // the sound is played.
    final PrimedArrowTntEntity primed = this.getPrimedType().m_20615_(level);
    if (primed == null) {
      return;
    }
    // Adds 0.5 to the first and third coordinates of pos but not to the second.
    primed.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
    if (chain) {
      // The new value is m_188503_(fuse / 4) plus fuse / 8, using integer division; with fuse 80
      // that is m_188503_(20) + 10, and with fuse 7 it is m_188503_(1) + 0.
      final int fuse = primed.m_32100_();
      primed.m_32085_(level.f_46441_.m_188503_(fuse / 4) + fuse / 8);
    }
    level.m_7967_(primed);
    if (!chain) {
      level.m_6263_(null, primed.m_20185_(), primed.m_20186_(), primed.m_20189_(),
          SoundEvents.f_12512_, SoundSource.BLOCKS, 1.0F, 1.0F);
    }
  }

  /**
   * spawnPrimed uses whatever type this returns, so a subclass can override it to spawn another
   * primed entity with the same placement, fuse and sound logic.
   */
  protected EntityType<? extends PrimedArrowTntEntity> getPrimedType() {
    return ModContent.PRIMED_ARROW_TNT.get();
  }

  @Override
  public boolean isFlammable(final BlockState state, final BlockGetter level, final BlockPos pos,
      final Direction direction) {
    return true;
  }

  @Override
  public int getFlammability(final BlockState state, final BlockGetter level, final BlockPos pos,
      final Direction direction) {
    // Same flammability for every face and state, since the arguments are ignored.
    return 200;
  }

  @Override
  public float getExplosionResistance(final BlockState state, final BlockGetter level, final BlockPos pos,
      final Explosion explosion) {
    // Zero resistance for every explosion, so these blocks never shield one another from a blast.
    return 0.0F;
  }
}
