/*
 * Arrow item that builds a plain Arrow owned by the shooter and calls m_128379_ on its persistent
 * data with DECAY_THREE_TAG and true. The ammo stack is never read.
 */
package com.renriren;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class DecayThreeArrowItem extends ArrowItem {
  /**
   * Differs from the other decay tags, so each arrow kind keeps its own key.
   */
  public static final String DECAY_THREE_TAG = "renriren_decay_three";

  public DecayThreeArrowItem(final Properties properties) {
    super(properties);
  }

  @Override
  public AbstractArrow m_6394_(final Level level, final ItemStack ammo, final LivingEntity shooter) {
    final Arrow arrow = new Arrow(level, shooter);
    arrow.getPersistentData().m_128379_(DECAY_THREE_TAG, true);
    return arrow;
  }
}
