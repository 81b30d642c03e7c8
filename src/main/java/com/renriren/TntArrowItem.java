/*
 * Arrow item whose m_6394_ builds a TntArrowEntity for the shooter, so firing it launches an
 * exploding arrow. TNT_TAG names the persistent-data boolean that marks those arrows.
 */
package com.renriren;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class TntArrowItem extends ArrowItem {
    public static final String TNT_TAG = "renriren_tnt_arrow";
    public TntArrowItem(Item.Properties properties) { super(properties); }

    @Override
    public AbstractArrow m_6394_(Level level, ItemStack stack, LivingEntity shooter) {
        TntArrowEntity arrow = new TntArrowEntity(level, shooter);
        arrow.getPersistentData().m_128379_(TNT_TAG, true);
        return arrow;
    }
}
