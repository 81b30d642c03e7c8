// Stand-in for net.minecraft.world.entity.LivingEntity: a plain stand-in, not the real one.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/** Health from its type's attribute set, effects that tick, a held item in use, and gravity. */
public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new LinkedHashMap<>();
    private float health;
    private int arrowCount;
    private LivingEntity lastHurtByMob;
    private ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private int useItemRemaining;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = AttributeSupplier.forType(type).createInstances();
        this.health = getMaxHealth();
    }

    @Override
    protected void m_8097_() {
    }

    public float getHealth() { return health; }
    public float getMaxHealth() { return (float) m_21051_(Attributes.MAX_HEALTH).getValue(); }
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }
    public LivingEntity m_21188_() { return lastHurtByMob; }
    public int m_21234_() { return arrowCount; }
    public void m_21317_(int count) { arrowCount = count; }

    @Override
    public boolean m_6084_() { return !m_213877_() && health > 0; }

    /** Posts LivingHurtEvent and takes the amount it leaves; dies at 0 health. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_()) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event) || event.getAmount() <= 0) return false;
        if (source.m_7639_() instanceof LivingEntity attacker) lastHurtByMob = attacker;
        // Unlike Minecraft, no LivingAttackEvent is posted first, and the amount comes straight
        // off health with no armor, effects or hurt cooldown; reaching 0 posts no
        // LivingDeathEvent.
        health -= event.getAmount();
        if (health <= 0) {
            health = 0;
            m_146870_();
        }
        return true;
    }

    @Override
    public void m_6074_() { m_6469_(m_9236_().m_269111_().named("genericKill"), Float.MAX_VALUE); }

    /**
     * This stub always returns true and replaces rather than merges, whereas Minecraft posts
     * MobEffectEvent checks and returns false when the existing effect is kept.
     */
    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectInstance old = effects.get(instance.getEffect());
        if (old == null || instance.getAmplifier() > old.getAmplifier()
                || instance.getAmplifier() == old.getAmplifier() && instance.m_19557_() > old.m_19557_()) {
            effects.put(instance.getEffect(), instance);
        }
        return true;
    }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }

    public ItemStack getItemInHand(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.f_41583_); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }
    public ItemStack m_21205_() { return getItemInHand(InteractionHand.MAIN_HAND); }
    public ItemStack m_21206_() { return getItemInHand(InteractionHand.OFF_HAND); }
    public ItemStack m_6298_(ItemStack weapon) { return ItemStack.f_41583_; }

    public ItemStack m_21211_() { return useItem; }
    public int getUseItemRemainingTicks() { return useItemRemaining; }

    /**
     * No LivingEntityUseItemEvent.Start is posted here, so listeners cannot change or cancel the
     * use as they can in Forge.
     */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.m_41619_()) return;
        useItem = stack;
        usedHand = hand;
        useItemRemaining = stack.m_41720_().getUseDuration(stack);
    }

    /** Stops using the item; a bow fires here. */
    public void releaseUsingItem() {
        // No LivingEntityUseItemEvent.Stop is posted before the release, unlike Forge.
        if (!useItem.m_41619_()) useItem.m_41720_().m_5551_(useItem, m_9236_(), this, useItemRemaining);
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    @Override
    public void m_8119_() {
        baseTick();
        for (MobEffectInstance instance : new ArrayList<>(effects.values())) {
            if (!instance.tick(this) && effects.get(instance.getEffect()) == instance) effects.remove(instance.getEffect());
        }
        if (!useItem.m_41619_()) {
            if (getItemInHand(usedHand) != useItem) {
                useItem = ItemStack.f_41583_;
            } else {
                LivingEntityUseItemEvent.Tick event = new LivingEntityUseItemEvent.Tick(this, useItem, useItemRemaining);
                useItemRemaining = MinecraftForge.EVENT_BUS.post(event) ? -1 : event.getDuration();
                if (--useItemRemaining == 0) {
                    // The result goes straight into the hand, while Forge first posts
                    // LivingEntityUseItemEvent.Finish so listeners can replace it.
                    setItemInHand(usedHand, useItem.m_41720_().m_5922_(useItem, m_9236_(), this));
                    useItem = ItemStack.f_41583_;
                }
            }
        }
        aiStep();
        if (!m_213877_()) travel();
    }

    protected void aiStep() {
    }

    /** Moves by the motion, then gravity 0.08 and drag 0.98 up and down, friction across. */
    protected void travel() {
        m_6478_(MoverType.SELF, m_20184_());
        double friction = m_20096_() ? 0.546 : 0.91;
        Vec3 v = m_20184_();
        m_20334_(v.f_82479_ * friction, (v.f_82480_ - (m_20068_() ? 0 : 0.08)) * 0.98, v.f_82481_ * friction);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        tag.putFloat("Health", health);
        ListTag list = new ListTag();
        effects.values().forEach(instance -> list.add(instance.save(new CompoundTag())));
        tag.m_128365_("ActiveEffects", list);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) health = tag.getFloat("Health");
        ListTag list = tag.m_128437_("ActiveEffects", 10);
        for (int i = 0; i < list.size(); i++) {
            MobEffectInstance instance = MobEffectInstance.load(list.m_128728_(i));
            if (instance != null) effects.put(instance.getEffect(), instance);
        }
    }
}
