/*
 * Arrow item that fires a vanilla Arrow marked with FRENZY_TAG in its persistent data; the tag is
 * its only difference from a plain shot here.
 */
package com.renriren;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class FrenzyArrowItem extends ArrowItem {
    public static final String FRENZY_TAG = "renriren_frenzy";

    public FrenzyArrowItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public AbstractArrow m_6394_(Level level, ItemStack stack, LivingEntity shooter) {
        Arrow arrow = new Arrow(level, shooter);
        arrow.getPersistentData().m_128379_(FRENZY_TAG, true);
        return arrow;
    }
}
