/*
 * Arrow item that fires a LadderArrowEntity tagged with LADDER_TAG in its persistent data.
 */
package com.renriren;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class LadderArrowItem extends ArrowItem {
    public static final String LADDER_TAG = "renriren_ladder";

    public LadderArrowItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public AbstractArrow m_6394_(Level level, ItemStack stack, LivingEntity shooter) {
        LadderArrowEntity arrow = new LadderArrowEntity(level, shooter);
        arrow.getPersistentData().m_128379_(LADDER_TAG, true);
        return arrow;
    }
}
