// Stand-in for net.minecraft.world.item.BowItem: a plain stand-in, not the real one.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;

public class BowItem extends Item {
    public BowItem(Properties properties) { super(properties); }

    @Override
    public int getUseDuration(ItemStack stack) { return 72000; }

    /** Power from the ticks drawn: full at 20. */
    public static float getPowerForTime(int charge) {
        float f = charge / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return Math.min(f, 1.0F);
    }

    /** The release: ArrowLooseEvent, the ammo's own arrow shot along the player's look, the ammo used up. */
    @Override
    public void m_5551_(ItemStack bow, Level level, LivingEntity shooter, int timeLeft) {
        if (!(shooter instanceof Player player)) return;
        boolean creative = player.m_150110_().f_35937_;
        ItemStack ammo = player.m_6298_(bow);
        ArrowLooseEvent event = new ArrowLooseEvent(player, bow, level, getUseDuration(bow) - timeLeft, !ammo.m_41619_() || creative);
        // A creative player with no ammo shoots nothing here; Minecraft's bow then fires a plain
        // arrow.
        if (MinecraftForge.EVENT_BUS.post(event) || event.getCharge() < 0 || ammo.m_41619_()) return;
        float power = getPowerForTime(event.getCharge());
        if (power < 0.1F) return;
        ArrowItem arrowItem = (ArrowItem) (ammo.m_41720_() instanceof ArrowItem ? ammo.m_41720_() : Items.f_42412_);
        AbstractArrow arrow = arrowItem.m_6394_(level, ammo, player);
        arrow.m_37251_(player, player.getXRot(), player.getYRot(), 0.0F, power * 3.0F, 1.0F);
        if (power == 1.0F) arrow.m_36762_(true);
        if (creative) arrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
        // Bow enchantments and wear are skipped in this stub; Minecraft applies Power, Punch,
        // Flame and Infinity and damages the bow by one.
        level.m_7967_(arrow);
        if (!creative) ammo.m_41774_(1);
    }
}
