// Stand-in for net.minecraft.world.entity.player.Player: a plain stand-in, not the real one.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    public AbstractContainerMenu f_36096_ = new AbstractContainerMenu();
    private final String name;
    public final List<String> messages = new ArrayList<>();
    public final List<ItemStack> dropped = new ArrayList<>();

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }

    @Override
    public float getEyeHeight() { return 1.62F; }

    @Override
    public Component m_7755_() { return Component.m_237113_(name); }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.f_35974_.get(inventory.selected) : inventory.offhand.get(0);
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.f_35974_.set(inventory.selected, stack); else inventory.offhand.set(0, stack);
    }

    public void m_5661_(Component message, boolean actionBar) { messages.add(message.getString()); }

    /**
     * Unlike Minecraft, no item entity is spawned; the stack is only added to the list.
     */
    public void m_36176_(ItemStack stack, boolean includeThrowerName) { dropped.add(stack); }

    /** Arrows held in the offhand, then the main hand, then the first in the inventory; a creative player always has one. */
    @Override
    public ItemStack m_6298_(ItemStack weapon) {
        // The weapon is ignored here; Minecraft returns empty for a non-projectile weapon and
        // matches ammo by that weapon's own test.
        if (ArrowItem.isArrow(m_21206_())) return m_21206_();
        if (ArrowItem.isArrow(m_21205_())) return m_21205_();
        for (ItemStack stack : inventory.f_35974_) {
            if (ArrowItem.isArrow(stack)) return stack;
        }
        return abilities.f_35937_ ? new ItemStack(net.minecraft.world.item.Items.f_42412_) : ItemStack.f_41583_;
    }

    public int m_7281_(Collection<Recipe<?>> recipes) { return 0; }

    public int m_7279_(Collection<Recipe<?>> recipes) { return 0; }

    /** Forge posts PlayerTickEvent around the player's tick. */
    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
