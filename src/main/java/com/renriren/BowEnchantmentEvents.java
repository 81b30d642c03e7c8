/*
 * Trims item-use duration on a share of ticks set by the item's QUICKDRAW value.
 */
package com.renriren;

import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = RenriRen.MOD_ID)
public final class BowEnchantmentEvents {

    @SubscribeEvent
    public static void onBowUseTick(LivingEntityUseItemEvent.Tick event) {
        int level = EnchantmentHelper.m_44843_(ModContent.QUICKDRAW.get(), event.getItem());
        // At value 2 only counter residues 0 and 1 pass, cutting two ticks in four; duration never
        // drops below 1.
        if (level > 0 && Math.floorMod(event.getEntity().f_19797_, 4) < level) {
            event.setDuration(Math.max(1, event.getDuration() - 1));
        }
    }

    private BowEnchantmentEvents() {}
}
