/*
 * Arrow item that fires a FireSpreadingArrowEntity tagged with FIRE_SPREADING_TAG in its
 * persistent data.
 */
package com.renriren;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class FireSpreadingArrowItem extends ArrowItem {
    public static final String FIRE_SPREADING_TAG = "renriren_fire_spreading";

    public FireSpreadingArrowItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public AbstractArrow m_6394_(Level level, ItemStack stack, LivingEntity shooter) {
        FireSpreadingArrowEntity arrow = new FireSpreadingArrowEntity(level, shooter);
        arrow.getPersistentData().m_128379_(FIRE_SPREADING_TAG, true);
        arrow.m_20254_(100);
        return arrow;
    }
}
