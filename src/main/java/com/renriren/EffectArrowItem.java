/*
 * Arrow item whose shot is a vanilla Arrow marked with a string key in its persistent data. The
 * key is given to the constructor, so one class serves several arrow kinds; the nine public
 * constants are key names. Nothing here reacts to the key: the effect depends on whatever later
 * reads the arrow's persistent data.
 */
package com.renriren;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class EffectArrowItem extends ArrowItem {
    public static final String ENDER_TAG = "renriren_ender";
    public static final String BEE_TAG = "renriren_bee";
    public static final String SLIME_TAG = "renriren_slime";
    public static final String LIGHTNING_TAG = "renriren_lightning";
    public static final String STRING_TAG = "renriren_string";
    public static final String VOIDSONG_TAG = "renriren_voidsong";
    public static final String TORNADO_TAG = "renriren_tornado";
    public static final String COBWEB_TAG = "renriren_cobweb";
    public static final String GROUNDING_TAG = "renriren_grounding";

    /**
     * Key written into every arrow fired from this item instance; fixed at construction.
     */
    private final String effectTag;

    public EffectArrowItem(String effectTag, Item.Properties properties) {
        super(properties);
        this.effectTag = effectTag;
    }

    @Override
    public AbstractArrow m_6394_(Level level, ItemStack stack, LivingEntity shooter) {
        Arrow arrow = new Arrow(level, shooter);
        arrow.getPersistentData().m_128379_(this.effectTag, true);
        return arrow;
    }
}
