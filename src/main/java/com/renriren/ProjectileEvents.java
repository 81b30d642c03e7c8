/*
 * Adds server-side behaviour to arrows, mostly those shot by players from bows, through Forge
 * event handlers and per-level queues. onBowReleased snapshots the bow's enchantments and chosen
 * ammunition per shooter. onArrowSpawn consumes that snapshot in the same tick, or rereads the
 * held bow, writes "renriren_" tags into the arrow's persistent data, and spawns or queues extra
 * copies. onImpact reads those tags to trigger effects, clearing most one-shot tags as it goes.
 * onLevelTick, at the end of each server level tick, advances the queues in the WeakHashMaps keyed
 * by ServerLevel, removing finished entries and dropping a level's list once it empties.
 */
package com.renriren;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "renriren")
public final class ProjectileEvents {
    /**
     * Written before any other setup in onArrowSpawn, and on every copy or bounce made here, so a
     * later join event for the same arrow returns early instead of applying effects or spawning
     * copies twice.
     */
    private static final String PROCESSED_TAG = "renriren_processed";
    /**
     * Set from the bow's Void Song enchantment. Unlike the one-shot ammo tags it is never cleared
     * in onImpact, so each living-entity impact event for the arrow queues its own lift.
     */
    private static final String VOID_TAG = "renriren_void_song";
    /**
     * Set from the Tracking Shot enchantment; guideArrow steers tagged arrows on every second tick
     * while they are in TRACKED_ARROWS.
     */
    private static final String TRACKING_TAG = "renriren_tracking_shot";
    /**
     * Holds the UUID of the entity guideArrow last chose, so later calls keep steering at it until
     * it fails the checks there. copyArrow does not carry it over, so each copy picks its own
     * target.
     */
    private static final String TRACKING_TARGET_TAG = "renriren_tracking_target";
    /**
     * Number of further bounces this arrow may make. ricochet writes one less onto each bounced
     * arrow, so an arrow holding 2 produces at most two bounces in a chain.
     */
    private static final String RICOCHET_TAG = "renriren_ricochet_remaining";
    /**
     * Compound whose keys are UUID strings of entities already hit in this ricochet chain, each
     * set to true; ricochet skips those keys when it picks the next target.
     */
    private static final String RICOCHET_VISITED_TAG = "renriren_ricochet_visited";
    /**
     * Read only from the bow held at spawn time, never from CAPTURED_BOW_SHOTS, and carried onto
     * extra arrows by copyArrow.
     */
    private static final String AQUATIC_FLIGHT_TAG = "renriren_aquatic_flight";
    /**
     * Extra multi-shot arrows waiting for their launch tick; they are already built and tagged but
     * are not yet spawned or tracked.
     */
    private static final Map<ServerLevel, List<PendingShot>> PENDING_SHOTS = new WeakHashMap<>();
    /**
     * Entities hit by a Void Song arrow, to be thrown upward one tick after the impact.
     */
    private static final Map<ServerLevel, List<PendingVoidLift>> PENDING_VOID_LIFTS = new WeakHashMap<>();
    /**
     * Arrows that need per-tick work in onLevelTick: aquatic drag, ender flight, tracking and
     * special ammo. An arrow leaves the set once m_213877_ is true or f_19797_ passes 1200.
     */
    private static final Map<ServerLevel, Set<AbstractArrow>> TRACKED_ARROWS = new WeakHashMap<>();
    /**
     * Mobs given the frenzy modifier by startFrenzy, each paired with the game time at which its
     * frenzy ends.
     */
    private static final Map<ServerLevel, List<FrenziedMob>> FRENZIED_MOBS = new WeakHashMap<>();
    /**
     * Bees spawned by releaseBees, each removed from the world 600 ticks after it spawns.
     */
    private static final Map<ServerLevel, List<TemporaryBee>> TEMPORARY_BEES = new WeakHashMap<>();
    /**
     * Voidsong black holes waiting to collapse. onImpact caps each level's list at 8 by collapsing
     * the oldest one early.
     */
    private static final Map<ServerLevel, List<PendingVoidsongBlast>> PENDING_VOIDSONG_BLASTS = new WeakHashMap<>();
    /**
     * Moving tornadoes, also capped at 8 per level in onImpact. Their fields are mutable and are
     * advanced in place by tickTornado.
     */
    private static final Map<ServerLevel, List<TornadoField>> TORNADO_FIELDS = new WeakHashMap<>();
    /**
     * Entities hit by a Grounding arrow. Each entity has at most one entry, because applyGrounding
     * removes any older entry before it adds a new one.
     */
    private static final Map<ServerLevel, List<GroundedTarget>> GROUNDED_TARGETS = new WeakHashMap<>();

    /**
     * Fixed id for the frenzy modifier, so removeFrenzyDamage and the re-apply in startFrenzy find
     * the same modifier. Removing it before adding keeps at most one such modifier on a mob.
     */
    private static final UUID FRENZY_DAMAGE_UUID = UUID.fromString("d9fc8f91-f1a8-4d5d-96ba-064ab942aefe");

    /**
     * Keyed by shooter UUID, not by level, so a new release overwrites an earlier entry from the
     * same shooter. Entries leave only when an arrow from that shooter joins; an entry left behind
     * is later ignored by the release-tick check in onArrowSpawn.
     */
    private static final Map<UUID, CapturedBowShot> CAPTURED_BOW_SHOTS = new HashMap<>();

    private ProjectileEvents() {
    }

    /**
     * Records the ammunition and the enchantment choices at release, keyed by the shooter, for
     * onArrowSpawn to read when the arrow joins the level in the same tick.
     */
    @SubscribeEvent
    public static void onBowReleased(ArrowLooseEvent event) {
        // Returns when m_5776_ is true for the level. The same test guards onArrowSpawn and
        // onImpact, and the ServerLevel casts in those handlers depend on it.
        if (event.getLevel().m_5776_()) {
            return;
        }

        ItemStack bow = event.getBow();
        // The stack is whatever m_6298_ returns for this bow. When it matches none of the items in
        // the chain below, including when it is empty, the effect is NONE.
        ItemStack ammo = event.getEntity().m_6298_(bow);
        // Tests the same items in the same order as ammoEffectOf, and the first match wins.
        AmmoEffect ammoEffect = ammo.m_150930_(ModContent.LADDER_ARROW.get()) ? AmmoEffect.LADDER
                : ammo.m_150930_(ModContent.FIRE_SPREADING_ARROW.get()) ? AmmoEffect.FIRE_SPREADING
                : ammo.m_150930_(ModContent.ENDER_ARROW.get()) ? AmmoEffect.ENDER
                : ammo.m_150930_(ModContent.BEE_ARROW.get()) ? AmmoEffect.BEE
                : ammo.m_150930_(ModContent.SLIME_ARROW.get()) ? AmmoEffect.SLIME
                : ammo.m_150930_(ModContent.LIGHTNING_ARROW.get()) ? AmmoEffect.LIGHTNING
                : ammo.m_150930_(ModContent.STRING_ARROW.get()) ? AmmoEffect.STRING
                : ammo.m_150930_(ModContent.VOIDSONG_ARROW.get()) ? AmmoEffect.VOIDSONG
                : ammo.m_150930_(ModContent.TORNADO_ARROW.get()) ? AmmoEffect.TORNADO
                : ammo.m_150930_(ModContent.COBWEB_ARROW.get()) ? AmmoEffect.COBWEB
                : ammo.m_150930_(ModContent.GROUNDING_ARROW.get()) ? AmmoEffect.GROUNDING
                : AmmoEffect.NONE;
        // Only whether each enchantment level is above zero matters, and Volley beats Triple Shot,
        // which beats Double Shot. A bow with both Triple Shot and Double Shot gives 3, not 5.
        int totalArrows = EnchantmentHelper.m_44843_(ModContent.VOLLEY.get(), bow) > 0 ? 10
                : EnchantmentHelper.m_44843_(ModContent.TRIPLE_SHOT.get(), bow) > 0 ? 3
                : EnchantmentHelper.m_44843_(ModContent.DOUBLE_SHOT.get(), bow) > 0 ? 2 : 1;
        // The release tick is the level's game time, and onArrowSpawn uses the entry only if the
        // arrow joins at that same value. Ricochet keeps the enchantment level itself, because
        // that level becomes the bounce count.
        CAPTURED_BOW_SHOTS.put(event.getEntity().m_20148_(), new CapturedBowShot(event.getEntity().m_9236_().m_46467_(), totalArrows,
                EnchantmentHelper.m_44843_(ModContent.VOID_SONG.get(), bow) > 0,
                EnchantmentHelper.m_44843_(ModContent.TRACKING_SHOT.get(), bow) > 0,
                EnchantmentHelper.m_44843_(ModContent.RICOCHET.get(), bow),
                ammoEffect));
        if (ammoEffect != AmmoEffect.NONE) {
            RenriRen.LOGGER.debug("Captured special bow ammunition {} for {}", ammoEffect, event.getEntity().m_7755_().getString());
        }
    }

    /**
     * Runs for every entity that joins a level, and only server-side arrows go on. The tags
     * written here drive onImpact and the per-tick work, and any extra arrows for multi-shot
     * enchantments are made from this first arrow.
     */
    @SubscribeEvent
    public static void onArrowSpawn(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_() || !(event.getEntity() instanceof AbstractArrow original)) {
            return;
        }
        // This runs before the processed and shooter checks. So every frenzy potion arrow, whoever
        // shot it and however often it joins, gets m_36781_ set to 1.0.
        if (original instanceof Arrow potionArrow && isFrenzyArrow(potionArrow)) {
            potionArrow.m_36781_(1.0D);
        }
        // Arrows whose owner is not a Player stop here, so they get none of the tags below.
        if (original.getPersistentData().m_128471_(PROCESSED_TAG) || !(original.m_19749_() instanceof Player shooter)) {
            return;
        }

        // Marked before the lookups below, so nothing further happens if this same arrow joins
        // again.
        original.getPersistentData().m_128379_(PROCESSED_TAG, true);
        // The first arrow from this shooter removes the captured entry, so only one spawned arrow
        // per release uses it, and only in the tick of that release. Later arrows with no entry
        // fall back to reading the held bow and inventory.
        CapturedBowShot captured = CAPTURED_BOW_SHOTS.remove(shooter.m_20148_());
        // Example: if the release was at game time 500 and the arrow joins at 500, the entry is
        // kept. An entry stored at 480 and never consumed is discarded, and the bow is read
        // instead.
        if (captured != null && captured.releaseTick() != event.getLevel().m_46467_()) captured = null;
        // findBow returns ItemStack.f_41583_ when no bow is found. Every fallback below tests
        // m_41619_ on it first, giving NONE, false or zero.
        ItemStack bow = findBow(shooter);
        // Precedence is: the arrow's own class first, then a special tag already on the arrow,
        // then the captured release, then, with a bow held, a scan of the shooter's offhand and
        // inventory.
        AmmoEffect ammoEffect = original instanceof LadderArrowEntity ? AmmoEffect.LADDER
                : original instanceof FireSpreadingArrowEntity ? AmmoEffect.FIRE_SPREADING
                : ammoEffectOfArrow(original) != AmmoEffect.NONE ? ammoEffectOfArrow(original)
                : captured != null ? captured.ammoEffect() : bow.m_41619_() ? AmmoEffect.NONE : detectSpecialAmmo(shooter);
        // Void Song, Tracking Shot and Ricochet come from the capture when there is one, even if
        // the bow held now differs; without a capture they come from the held bow.
        boolean voidSong = captured != null ? captured.voidSong()
                : !bow.m_41619_() && EnchantmentHelper.m_44843_(ModContent.VOID_SONG.get(), bow) > 0;
        if (voidSong) {
            original.getPersistentData().m_128379_(VOID_TAG, true);
        }
        boolean tracking = captured != null ? captured.tracking()
                : !bow.m_41619_() && EnchantmentHelper.m_44843_(ModContent.TRACKING_SHOT.get(), bow) > 0;
        if (tracking) {
            original.getPersistentData().m_128379_(TRACKING_TAG, true);
        }
        int ricochet = captured != null ? captured.ricochet()
                : (!bow.m_41619_() ? EnchantmentHelper.m_44843_(ModContent.RICOCHET.get(), bow) : 0);
        if (ricochet > 0) {
            original.getPersistentData().m_128405_(RICOCHET_TAG, ricochet);
        }
        // CapturedBowShot has no Aquatic Flight field, so this flag is always read from the bow
        // held now.
        boolean aquaticFlight = !bow.m_41619_() && EnchantmentHelper.m_44843_(ModContent.AQUATIC_FLIGHT.get(), bow) > 0;
        if (aquaticFlight) {
            original.getPersistentData().m_128379_(AQUATIC_FLIGHT_TAG, true);
        }
        // Each case writes the tag that ammoEffectOfArrow, copyArrow and onImpact test. This runs
        // before the copies below are made, so copyArrow finds the ammo tags on the original and
        // copies them.
        switch (ammoEffect) {
            case LADDER -> original.getPersistentData().m_128379_("renriren_ladder", true);
            case FIRE_SPREADING -> {
                original.getPersistentData().m_128379_("renriren_fire_spreading", true);
                // Fire-spreading arrows also get m_20254_ with 100, the same call copyArrow makes
                // on fire-spreading copies.
                original.m_20254_(100);
            }
            case ENDER -> original.getPersistentData().m_128379_("renriren_ender", true);
            case BEE -> original.getPersistentData().m_128379_("renriren_bee", true);
            case SLIME -> original.getPersistentData().m_128379_("renriren_slime", true);
            case LIGHTNING -> {
                original.getPersistentData().m_128379_("renriren_lightning", true);
                // Lightning arrows get m_36781_ set to 0.5, while strikeLightning supplies the
                // bolt and the 16 area damage on impact.
                original.m_36781_(0.5D);
            }
            case STRING -> original.getPersistentData().m_128379_("renriren_string", true);
            case VOIDSONG -> original.getPersistentData().m_128379_("renriren_voidsong", true);
            case TORNADO -> original.getPersistentData().m_128379_("renriren_tornado", true);
            case COBWEB -> original.getPersistentData().m_128379_("renriren_cobweb", true);
            case GROUNDING -> original.getPersistentData().m_128379_("renriren_grounding", true);
            case NONE -> {
            }
        }
        // Ricochet alone does not need tracking, because it acts only in onImpact; each of the
        // other flags has per-tick work in onLevelTick.
        if (voidSong || tracking || aquaticFlight || ammoEffect != AmmoEffect.NONE) {
            trackArrow((ServerLevel) event.getLevel(), original);
        }
        if (ammoEffect != AmmoEffect.NONE) {
            RenriRen.LOGGER.debug("Assigned special ammunition {} to spawned projectile {} for {}", ammoEffect,
                    original.m_6095_().toString(), shooter.m_7755_().getString());
        }

        // Without a capture the count is worked out as in onBowReleased, and it is 1 when there is
        // no bow.
        int totalArrows = captured != null ? captured.totalArrows()
                : bow.m_41619_() ? 1
                : EnchantmentHelper.m_44843_(ModContent.VOLLEY.get(), bow) > 0 ? 10
                : EnchantmentHelper.m_44843_(ModContent.TRIPLE_SHOT.get(), bow) > 0 ? 3
                : EnchantmentHelper.m_44843_(ModContent.DOUBLE_SHOT.get(), bow) > 0 ? 2
                : 1;
        // With one arrow there is nothing to copy. The instanceof pattern binds level for the
        // copying below.
        if (totalArrows == 1 || !(event.getLevel() instanceof ServerLevel level)) {
            return;
        }

        Vec3 velocity = original.m_20184_();
        double speed = velocity.m_82553_();
        // When speed is zero, the shooter's m_20154_ gives the scatter direction, so a direction
        // is never taken from a zero-length velocity.
        Vec3 direction = speed == 0.0D ? shooter.m_20154_() : velocity.m_82541_();
        // A count of exactly 10 can only come from Volley, so this selects the scattered,
        // immediate mode.
        boolean volley = totalArrows == 10;
        // Makes totalArrows - 1 copies. For Triple Shot at game time 1000, two copies are queued,
        // for ticks 1004 and 1008, each with the original's velocity unchanged.
        for (int i = 1; i < totalArrows; i++) {
            Vec3 shotVelocity = volley ? scattered(direction, speed, level) : velocity;
            // The Void Song and tracking flags are passed in. The ammo tags, the ricochet count
            // and aquatic flight come from the tags already written on the original above.
            Arrow extra = copyArrow(level, shooter, original, shotVelocity, voidSong, tracking);
            if (volley) {
                // Volley copies join now. Their own join event returns early on the processed tag,
                // so they are tracked here, whether or not they carry a special tag.
                level.m_7967_(extra);
                trackArrow(level, extra);
            } else {
                // Multi-shot arrows follow the original four ticks apart
                PENDING_SHOTS.computeIfAbsent(level, ignored -> new ArrayList<>())
                        .add(new PendingShot(level.m_46467_() + i * 4L, extra));
            }
        }
    }

    /**
     * Runs at highest priority, and even for impacts another handler has canceled. Each one-shot
     * tag is set to false before its effect, so a repeated impact event for the same arrow does
     * not repeat it. The TNT, voidsong and tornado branches, and grounding on type f_20566_,
     * discard the arrow and cancel the event.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST, receiveCanceled = true)
    public static void onImpact(ProjectileImpactEvent event) {
        if (!(event.getProjectile() instanceof AbstractArrow arrow) || arrow.m_9236_().m_5776_()) {
            return;
        }

        // TntArrowEntity instances are excluded. For any other arrow carrying the tag, m_254849_
        // is called with the owner, the arrow's position, 4.0 and ExplosionInteraction.TNT, the
        // arrow is discarded, and returning here skips every other effect.
        if (!(arrow instanceof TntArrowEntity) && arrow.getPersistentData().m_128471_("renriren_tnt_arrow")) {
            arrow.getPersistentData().m_128379_("renriren_tnt_arrow", false);
            arrow.m_9236_().m_254849_(arrow.m_19749_(), arrow.m_20185_(), arrow.m_20186_(), arrow.m_20189_(), 4.0F, Level.ExplosionInteraction.TNT);
            arrow.m_146870_();
            event.setCanceled(true);
            return;
        }

        // Cobwebs are placed around the impact point for block and entity hits alike. The handler
        // then continues, so other tags on the same arrow still act.
        if (arrow.getPersistentData().m_128471_("renriren_cobweb")) {
            arrow.getPersistentData().m_128379_("renriren_cobweb", false);
            spreadIrregularCobwebs((ServerLevel) arrow.m_9236_(), event.getRayTraceResult().m_82450_());
        }

        // Needs an entity hit on a living target. A grounding arrow that hits a block keeps its
        // tag, so a later living hit can still ground.
        if (arrow.getPersistentData().m_128471_("renriren_grounding")
                && event.getRayTraceResult() instanceof EntityHitResult groundingHit
                && groundingHit.m_82443_() instanceof LivingEntity target) {
            arrow.getPersistentData().m_128379_("renriren_grounding", false);
            applyGrounding((ServerLevel) arrow.m_9236_(), target);
            // For targets of type f_20566_, the handler also raises the m_21234_ value by one,
            // plays a sound, discards the arrow and cancels, so none of the later branches run for
            // this hit.
            if (target.m_6095_() == EntityType.f_20566_) {
                target.m_21317_(target.m_21234_() + 1);
                arrow.m_9236_().m_5594_(null, target.m_20183_(), SoundEvents.f_11685_, SoundSource.PLAYERS, 1.0F, 1.0F);
                arrow.m_146870_();
                event.setCanceled(true);
                return;
            }
        }

        // A LadderArrowEntity deploys itself. Other arrows build a column here and set
        // renriren_ladder_deployed when any ladder was placed, which stops processSpecialArrowTick
        // from trying again.
        if (event.getRayTraceResult() instanceof BlockHitResult blockHit
                && arrow.getPersistentData().m_128471_("renriren_ladder")) {
            if (arrow instanceof LadderArrowEntity ladderArrow) {
                ladderArrow.deployLadder(blockHit);
            } else {
                int placed = buildLadderColumn((ServerLevel) arrow.m_9236_(), blockHit, arrow.m_20184_());
                if (placed > 0) {
                    arrow.getPersistentData().m_128379_("renriren_ladder_deployed", true);
                }
            }
        }

        // Fire follows the same split: the entity class handles it itself, otherwise spreadFire
        // runs and a non-zero count sets renriren_fire_deployed.
        if (event.getRayTraceResult() instanceof BlockHitResult fireBlockHit
                && arrow.getPersistentData().m_128471_("renriren_fire_spreading")) {
            if (arrow instanceof FireSpreadingArrowEntity fireArrow) {
                fireArrow.spreadOnBlock(fireBlockHit);
            } else {
                int placed = spreadFire((ServerLevel) arrow.m_9236_(), fireBlockHit);
                if (placed > 0) {
                    arrow.getPersistentData().m_128379_("renriren_fire_deployed", true);
                }
            }
        }

        // Queued for the next game tick. onLevelTick then sets the target's vertical motion to
        // 1.35.
        if (event.getRayTraceResult() instanceof EntityHitResult voidLiftHit
                && arrow.getPersistentData().m_128471_(VOID_TAG)
                && voidLiftHit.m_82443_() instanceof LivingEntity voidTarget) {
            ServerLevel level = (ServerLevel) arrow.m_9236_();
            PENDING_VOID_LIFTS.computeIfAbsent(level, ignored -> new ArrayList<>())
                    .add(new PendingVoidLift(level.m_46467_() + 1L, voidTarget));
        }

        // For arrows that are not FireSpreadingArrowEntity, the hit entity gets m_20254_ with 8,
        // and fire spreads around the block at its position.
        if (event.getRayTraceResult() instanceof EntityHitResult fireEntityHit
                && arrow.getPersistentData().m_128471_("renriren_fire_spreading")) {
            if (arrow instanceof FireSpreadingArrowEntity fireArrow) {
                fireArrow.igniteEntity(fireEntityHit);
            } else {
                fireEntityHit.m_82443_().m_20254_(8);
                spreadFireAt((ServerLevel) arrow.m_9236_(), BlockPos.m_274446_(fireEntityHit.m_82443_().m_20182_()));
            }
        }

        // Runs for any living hit; ricochet returns at once when the arrow has no bounces left.
        // Frenzy potion arrows also apply the frenzy effect for 240 ticks at amplifier 0.
        if (event.getRayTraceResult() instanceof EntityHitResult ricochetHit
                && ricochetHit.m_82443_() instanceof LivingEntity hitTarget) {
            if (arrow instanceof Arrow potionArrow && isFrenzyArrow(potionArrow)) {
                hitTarget.m_7292_(new MobEffectInstance(ModContent.FRENZY_EFFECT.get(), 240, 0));
            }
            ricochet((ServerLevel) arrow.m_9236_(), arrow, hitTarget);
        }

        // directTarget is included even if the 10-block query misses it, though launchNearbyMobs
        // still skips the owner and players.
        if (arrow.getPersistentData().m_128471_("renriren_slime")) {
            arrow.getPersistentData().m_128379_("renriren_slime", false);
            LivingEntity directTarget = event.getRayTraceResult() instanceof EntityHitResult slimeHit
                    && slimeHit.m_82443_() instanceof LivingEntity living ? living : null;
            launchNearbyMobs((ServerLevel) arrow.m_9236_(), event.getRayTraceResult().m_82450_(), arrow.m_20184_(),
                    arrow.m_19749_(), directTarget);
        }

        // A living hit target is passed on so the bees can be aimed at it; a block hit passes
        // null.
        if (arrow.getPersistentData().m_128471_("renriren_bee")) {
            arrow.getPersistentData().m_128379_("renriren_bee", false);
            LivingEntity beeTarget = event.getRayTraceResult() instanceof EntityHitResult beeHit
                    && beeHit.m_82443_() instanceof LivingEntity living ? living : null;
            releaseBees((ServerLevel) arrow.m_9236_(), event.getRayTraceResult().m_82450_(), beeTarget);
        }

        // teleportOwner takes the whole event so it can read the hit result and the block face.
        if (arrow.getPersistentData().m_128471_("renriren_ender")) {
            arrow.getPersistentData().m_128379_("renriren_ender", false);
            teleportOwner((ServerLevel) arrow.m_9236_(), arrow, event);
        }

        if (arrow.getPersistentData().m_128471_("renriren_lightning")) {
            arrow.getPersistentData().m_128379_("renriren_lightning", false);
            strikeLightning((ServerLevel) arrow.m_9236_(), arrow, event.getRayTraceResult().m_82450_());
        }

        if (arrow.getPersistentData().m_128471_("renriren_string")) {
            arrow.getPersistentData().m_128379_("renriren_string", false);
            pullMobsTowardOwner((ServerLevel) arrow.m_9236_(), arrow, event.getRayTraceResult().m_82450_());
        }

        // Pulls once now with strength 1.35 and queues the collapse for 100 ticks later. While the
        // collapse waits, onLevelTick keeps pulling on every second tick.
        if (arrow.getPersistentData().m_128471_("renriren_voidsong")) {
            arrow.getPersistentData().m_128379_("renriren_voidsong", false);
            ServerLevel level = (ServerLevel) arrow.m_9236_();
            Vec3 impact = event.getRayTraceResult().m_82450_();
            pullMobsToPoint(level, impact, arrow.m_19749_(), 14.0D, 1.35D);
            List<PendingVoidsongBlast> blasts = PENDING_VOIDSONG_BLASTS.computeIfAbsent(level, ignored -> new ArrayList<>());
            // With 8 blasts already waiting, the oldest collapses now, so a level never holds more
            // than 8 queued blasts.
            if (blasts.size() >= 8) {
                PendingVoidsongBlast oldest = blasts.remove(0);
                collapseBlackHole(level, oldest.position(), oldest.owner());
            }
            blasts.add(new PendingVoidsongBlast(level.m_46467_() + 100L, impact, arrow.m_19749_()));
            level.m_5594_(null, BlockPos.m_274446_(impact), SoundEvents.f_11860_, SoundSource.PLAYERS, 0.8F, 0.65F);
            // The arrow is discarded and the impact canceled, but the tornado branch below still
            // runs if the same arrow also carries that tag.
            arrow.m_146870_();
            event.setCanceled(true);
        }

        if (arrow.getPersistentData().m_128471_("renriren_tornado")) {
            arrow.getPersistentData().m_128379_("renriren_tornado", false);
            ServerLevel level = (ServerLevel) arrow.m_9236_();
            Vec3 impact = event.getRayTraceResult().m_82450_();
            Vec3 travel = arrow.m_20184_();
            // Drift has length 0.12 along the flat part of the travel. Example: travel (0.3, -1,
            // 0.4) gives (0.072, 0, 0.096), and a near-vertical shot falls back to (0.12, 0, 0).
            Vec3 drift = travel.m_165925_() > 0.001D
                    ? new Vec3(travel.f_82479_, 0.0D, travel.f_82481_).m_82541_().m_82490_(0.12D)
                    : new Vec3(0.12D, 0.0D, 0.0D);
            List<TornadoField> tornadoes = TORNADO_FIELDS.computeIfAbsent(level, ignored -> new ArrayList<>());
            // The same cap of 8 per level applies: the oldest tornado is flung and removed before
            // the new one joins.
            if (tornadoes.size() >= 8) {
                flingFromTornado(level, tornadoes.remove(0));
            }
            // Lifetime is 200 ticks; until then tickTornado moves the tornado and steers its
            // velocity each tick.
            tornadoes.add(new TornadoField(impact, drift, arrow.m_19749_(), level.m_46467_() + 200L));
            level.m_5594_(null, BlockPos.m_274446_(impact), SoundEvents.f_11886_, SoundSource.PLAYERS, 1.2F, 0.55F);
            arrow.m_146870_();
            event.setCanceled(true);
        }
    }

    /**
     * Doubles the damage whenever the source's m_7639_ entity is living and carries the frenzy
     * effect, whatever the victim is: 5 becomes 10. HIGH priority applies the doubling before
     * normal-priority handlers read the amount.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onLivingHurt(LivingHurtEvent event) {
        if (event.getSource().m_7639_() instanceof LivingEntity living
                && living.m_21023_(ModContent.FRENZY_EFFECT.get())) {
            event.setAmount(event.getAmount() * 2.0F);
        }
    }

    /**
     * Cancels the teleport while the stored grounded_until tick is still ahead. Example: grounding
     * at game time 1000 stores 1300, so a teleport at 1299 is canceled and one at 1300 is allowed.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onEnderTeleport(EntityTeleportEvent.EnderEntity event) {
        Entity entity = event.getEntity();
        if (entity.getPersistentData().m_128454_("renriren_grounded_until") > entity.m_9236_().m_46467_()) {
            event.setCanceled(true);
        }
    }

    /**
     * Works only in the END phase and only for server levels. Each section below reads one
     * per-level queue, updates it with removeIf, and removes the map entry once its list or set is
     * empty, so the maps hold only levels with pending work.
     */
    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level)) {
            return;
        }

        List<PendingShot> pending = PENDING_SHOTS.get(level);
        if (pending != null) {
            long gameTime = level.m_46467_();
            // Due shots join the level now, and only then enter TRACKED_ARROWS; shots whose tick
            // is still in the future stay queued.
            pending.removeIf(shot -> {
                if (shot.launchTick() > gameTime) {
                    return false;
                }
                level.m_7967_(shot.arrow());
                trackArrow(level, shot.arrow());
                return true;
            });
            if (pending.isEmpty()) {
                PENDING_SHOTS.remove(level);
            }
        }

        List<PendingVoidLift> lifts = PENDING_VOID_LIFTS.get(level);
        if (lifts != null) {
            long gameTime = level.m_46467_();
            // Each lift is used once, whether or not its target passes m_6084_. For a target that
            // passes, the vertical motion becomes 1.35 and the horizontal motion keeps 35 percent.
            lifts.removeIf(lift -> {
                if (lift.launchTick() > gameTime) {
                    return false;
                }
                LivingEntity target = lift.target();
                if (target.m_6084_()) {
                    Vec3 motion = target.m_20184_();
                    target.m_20334_(motion.f_82479_ * 0.35D, 1.35D, motion.f_82481_ * 0.35D);
                    target.f_19812_ = true;
                    target.f_19864_ = true;
                }
                return true;
            });
            if (lifts.isEmpty()) {
                PENDING_VOID_LIFTS.remove(level);
            }
        }

        Set<AbstractArrow> tracked = TRACKED_ARROWS.get(level);
        if (tracked != null) {
            tracked.removeIf(arrow -> {
                // Arrows for which m_213877_ is true are dropped before any other work.
                if (arrow.m_213877_()) {
                    return true;
                }
                // Replace the water drag applied this tick with ordinary air drag
                if (arrow.getPersistentData().m_128471_(AQUATIC_FLIGHT_TAG) && arrow.m_20069_()) {
                    // Worked example with gravity 0.05: a vertical speed of -0.11 after water
                    // becomes (-0.11 + 0.05) × 5/3 = -0.1, then -0.1 × 0.99 - 0.05 = -0.149. The
                    // 5/3 factor undoes a 0.6 factor, and 0.99 applies the air factor instead.
                    Vec3 afterWater = arrow.m_20184_();
                    double gravity = arrow.m_20068_() ? 0.0D : 0.05D;
                    Vec3 beforeWater = afterWater.m_82520_(0.0D, gravity, 0.0D).m_82490_(5.0D / 3.0D);
                    arrow.m_20256_(beforeWater.m_82490_(0.99D).m_82492_(0.0D, gravity, 0.0D));
                    arrow.f_19812_ = true;
                }
                // Ender arrows fly straight: no gravity and the air drag is cancelled out
                if (arrow.getPersistentData().m_128471_("renriren_ender") && arrow.m_20184_().m_82556_() > 0.01D) {
                    // Example: a speed of 3.0 is raised to about 3.0303 here, and the 0.99 factor
                    // then brings it back to 3.0.
                    arrow.m_20242_(true);
                    arrow.m_20256_(arrow.m_20184_().m_82490_(1.0D / 0.99D));
                    arrow.f_19812_ = true;
                }
                // Guidance runs only on even f_19797_ values, so on half the ticks, and only while
                // the velocity test passes.
                if (arrow.getPersistentData().m_128471_(TRACKING_TAG)
                        && arrow.m_20184_().m_82556_() > 0.01D && (arrow.f_19797_ & 1) == 0) {
                    guideArrow(level, arrow);
                }
                // Special per-tick effects run only when f_19797_ is a multiple of 4.
                if ((arrow.f_19797_ & 3) == 0) {
                    processSpecialArrowTick(level, arrow);
                }
                // An arrow stays tracked until f_19797_ exceeds 1200; after that none of the steps
                // above run for it.
                return arrow.f_19797_ > 1200;
            });
            if (tracked.isEmpty()) {
                TRACKED_ARROWS.remove(level);
            }
        }

        List<FrenziedMob> frenziedMobs = FRENZIED_MOBS.get(level);
        if (frenziedMobs != null) {
            long gameTime = level.m_46467_();
            // A frenzy ends when the mob fails m_6084_, with the modifier removed only, or at
            // expiresAt, with the modifier removed and then m_6074_ called on the mob. Otherwise
            // the mob is retargeted every 10 ticks.
            frenziedMobs.removeIf(entry -> {
                Mob mob = entry.mob();
                if (!mob.m_6084_()) {
                    removeFrenzyDamage(mob);
                    return true;
                }
                if (gameTime >= entry.expiresAt()) {
                    removeFrenzyDamage(mob);
                    mob.m_6074_();
                    return true;
                }
                if (gameTime % 10L == 0L) {
                    forceEnemyTarget(level, mob);
                }
                return false;
            });
            if (frenziedMobs.isEmpty()) {
                FRENZIED_MOBS.remove(level);
            }
        }

        List<TemporaryBee> temporaryBees = TEMPORARY_BEES.get(level);
        if (temporaryBees != null) {
            long gameTime = level.m_46467_();
            // Bees removed by other means simply leave the list. An expiring bee gets m_146870_,
            // and the others re-pick the nearest target every 10 ticks.
            temporaryBees.removeIf(entry -> {
                Bee bee = entry.bee();
                if (bee.m_213877_()) {
                    return true;
                }
                if (gameTime >= entry.expiresAt()) {
                    bee.m_146870_();
                    return true;
                }
                if (gameTime % 10L == 0L) {
                    makeBeeAggressive(level, bee);
                }
                return false;
            });
            if (temporaryBees.isEmpty()) {
                TEMPORARY_BEES.remove(level);
            }
        }

        List<PendingVoidsongBlast> voidsongBlasts = PENDING_VOIDSONG_BLASTS.get(level);
        if (voidsongBlasts != null) {
            long gameTime = level.m_46467_();
            // Before its tick, a blast pulls within 14 blocks at strength 0.72 on even ticks. At
            // or after its tick it collapses once and leaves the list.
            voidsongBlasts.removeIf(blast -> {
                if (blast.explodeTick() > gameTime) {
                    if ((gameTime & 1L) == 0L) {
                        pullMobsToPoint(level, blast.position(), blast.owner(), 14.0D, 0.72D);
                        level.m_8767_(ParticleTypes.f_123760_, blast.position().f_82479_, blast.position().f_82480_,
                                blast.position().f_82481_, 32, 2.8D, 1.8D, 2.8D, 0.12D);
                        level.m_8767_(ParticleTypes.f_123765_, blast.position().f_82479_, blast.position().f_82480_,
                                blast.position().f_82481_, 16, 0.32D, 0.32D, 0.32D, 0.01D);
                    }
                    if (gameTime % 5L == 0L) {
                        // The 12-point ring turns by 0.16 radians per tick of game time and is
                        // drawn every 5 ticks. Its radius wobbles between 3.55 and 4.45, and its
                        // height by ±0.75.
                        double phase = gameTime * 0.16D;
                        for (int point = 0; point < 12; point++) {
                            double angle = phase + point * Math.PI * 2.0D / 12.0D;
                            double radius = 4.0D + Math.sin(angle * 3.0D) * 0.45D;
                            level.m_8767_(ParticleTypes.f_123789_,
                                    blast.position().f_82479_ + Math.cos(angle) * radius,
                                    blast.position().f_82480_ + Math.sin(angle * 2.0D) * 0.75D,
                                    blast.position().f_82481_ + Math.sin(angle) * radius,
                                    1, 0.0D, 0.0D, 0.0D, 0.0D);
                        }
                    }
                    return false;
                }
                collapseBlackHole(level, blast.position(), blast.owner());
                return true;
            });
            if (voidsongBlasts.isEmpty()) {
                PENDING_VOIDSONG_BLASTS.remove(level);
            }
        }

        List<TornadoField> tornadoFields = TORNADO_FIELDS.get(level);
        if (tornadoFields != null) {
            long gameTime = level.m_46467_();
            tornadoFields.removeIf(tornado -> {
                // A tornado flings its entities once, at expiresAt; before that it moves one step
                // per tick.
                if (gameTime >= tornado.expiresAt) {
                    flingFromTornado(level, tornado);
                    return true;
                }
                tickTornado(level, tornado, gameTime);
                return false;
            });
            if (tornadoFields.isEmpty()) {
                TORNADO_FIELDS.remove(level);
            }
        }

        List<GroundedTarget> groundedTargets = GROUNDED_TARGETS.get(level);
        if (groundedTargets != null) {
            long gameTime = level.m_46467_();
            groundedTargets.removeIf(entry -> {
                LivingEntity target = entry.target;
                // When the entry ends by death, by m_213877_ or by expiry, the grounded_until tag
                // is removed at the same time, so onEnderTeleport no longer cancels for this
                // entity.
                if (!target.m_6084_() || target.m_213877_() || gameTime >= entry.expiresAt) {
                    target.getPersistentData().m_128473_("renriren_grounded_until");
                    return true;
                }
                // Undo any long-range teleport made while grounded
                if (target.m_20182_().m_82557_(entry.lastPosition) > 64.0D) {
                    // 64.0 is a squared distance. Moving 8 blocks or less in a tick is kept, while
                    // moving 9 blocks (81) sends the target back to where it was on the previous
                    // tick.
                    target.m_6021_(entry.lastPosition.f_82479_, entry.lastPosition.f_82480_, entry.lastPosition.f_82481_);
                }
                forceTowardGround(level, target);
                // lastPosition follows the target every tick after it is pushed down, so ordinary
                // movement is kept and only single-tick jumps are undone.
                entry.lastPosition = target.m_20182_();
                return false;
            });
            if (groundedTargets.isEmpty()) {
                GROUNDED_TARGETS.remove(level);
            }
        }
    }

    /**
     * Tries the stack from m_21211_ first, then m_21205_, then m_21206_, and takes the first whose
     * item is a BowItem. With none it returns ItemStack.f_41583_, which callers test with
     * m_41619_.
     */
    private static ItemStack findBow(Player player) {
        ItemStack using = player.m_21211_();
        if (using.m_41720_() instanceof BowItem) {
            return using;
        }
        if (player.m_21205_().m_41720_() instanceof BowItem) {
            return player.m_21205_();
        }
        if (player.m_21206_().m_41720_() instanceof BowItem) {
            return player.m_21206_();
        }
        return ItemStack.f_41583_;
    }

    /**
     * Checks m_21206_ first, then the inventory list f_35974_ in order. Stacks that map to NONE,
     * ordinary arrows included, do not end the scan, so the first special arrow stack found
     * anywhere wins.
     */
    private static AmmoEffect detectSpecialAmmo(Player player) {
        AmmoEffect offhand = ammoEffectOf(player.m_21206_());
        if (offhand != AmmoEffect.NONE) {
            return offhand;
        }
        for (ItemStack stack : player.m_150109_().f_35974_) {
            AmmoEffect effect = ammoEffectOf(stack);
            if (effect != AmmoEffect.NONE) {
                return effect;
            }
        }
        return AmmoEffect.NONE;
    }

    /**
     * The first match in this order is returned; the order is the same as the chain in
     * onBowReleased.
     */
    private static AmmoEffect ammoEffectOf(ItemStack stack) {
        if (stack.m_150930_(ModContent.LADDER_ARROW.get())) return AmmoEffect.LADDER;
        if (stack.m_150930_(ModContent.FIRE_SPREADING_ARROW.get())) return AmmoEffect.FIRE_SPREADING;
        if (stack.m_150930_(ModContent.ENDER_ARROW.get())) return AmmoEffect.ENDER;
        if (stack.m_150930_(ModContent.BEE_ARROW.get())) return AmmoEffect.BEE;
        if (stack.m_150930_(ModContent.SLIME_ARROW.get())) return AmmoEffect.SLIME;
        if (stack.m_150930_(ModContent.LIGHTNING_ARROW.get())) return AmmoEffect.LIGHTNING;
        if (stack.m_150930_(ModContent.STRING_ARROW.get())) return AmmoEffect.STRING;
        if (stack.m_150930_(ModContent.VOIDSONG_ARROW.get())) return AmmoEffect.VOIDSONG;
        if (stack.m_150930_(ModContent.TORNADO_ARROW.get())) return AmmoEffect.TORNADO;
        if (stack.m_150930_(ModContent.COBWEB_ARROW.get())) return AmmoEffect.COBWEB;
        if (stack.m_150930_(ModContent.GROUNDING_ARROW.get())) return AmmoEffect.GROUNDING;
        return AmmoEffect.NONE;
    }

    /**
     * Returns the first tag in this order that is true, following the AmmoEffect declaration. This
     * lets onArrowSpawn respect a tag already on an arrow before it falls back to the capture or
     * the bow.
     */
    private static AmmoEffect ammoEffectOfArrow(AbstractArrow arrow) {
        if (arrow.getPersistentData().m_128471_("renriren_ladder")) return AmmoEffect.LADDER;
        if (arrow.getPersistentData().m_128471_("renriren_fire_spreading")) return AmmoEffect.FIRE_SPREADING;
        if (arrow.getPersistentData().m_128471_("renriren_ender")) return AmmoEffect.ENDER;
        if (arrow.getPersistentData().m_128471_("renriren_bee")) return AmmoEffect.BEE;
        if (arrow.getPersistentData().m_128471_("renriren_slime")) return AmmoEffect.SLIME;
        if (arrow.getPersistentData().m_128471_("renriren_lightning")) return AmmoEffect.LIGHTNING;
        if (arrow.getPersistentData().m_128471_("renriren_string")) return AmmoEffect.STRING;
        if (arrow.getPersistentData().m_128471_("renriren_voidsong")) return AmmoEffect.VOIDSONG;
        if (arrow.getPersistentData().m_128471_("renriren_tornado")) return AmmoEffect.TORNADO;
        if (arrow.getPersistentData().m_128471_("renriren_cobweb")) return AmmoEffect.COBWEB;
        if (arrow.getPersistentData().m_128471_("renriren_grounding")) return AmmoEffect.GROUNDING;
        return AmmoEffect.NONE;
    }

    /**
     * Builds an unspawned Arrow owned by the shooter, at the source's position, with the given
     * velocity. It copies the potion data, three source values, each ammo tag, the ricochet count
     * and the aquatic flag; Void Song and tracking come from the flags instead.
     */
    private static Arrow copyArrow(ServerLevel level, LivingEntity shooter, AbstractArrow source, Vec3 velocity,
                                   boolean voidSong, boolean tracking) {
        Arrow arrow = new Arrow(level, shooter);
        arrow.m_146884_(source.m_20182_());
        arrow.m_20256_(velocity);
        copyPotionEffects(source, arrow);
        // The value from m_36789_ is copied unchanged, whereas ricochet scales it by 0.82.
        arrow.m_36781_(source.m_36789_());
        arrow.m_36735_(source.m_150123_());
        arrow.m_36762_(source.m_36792_());
        // Copies use CREATIVE_ONLY pickup and carry the processed flag, so their own join event
        // does nothing. They are tracked once they spawn, not while waiting in PENDING_SHOTS.
        arrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
        arrow.getPersistentData().m_128379_(PROCESSED_TAG, true);
        if (voidSong) {
            arrow.getPersistentData().m_128379_(VOID_TAG, true);
        }
        if (tracking) {
            arrow.getPersistentData().m_128379_(TRACKING_TAG, true);
        }
        // The count is copied only when present, so copies of an arrow without Ricochet carry no
        // count. The visited list is never copied, so each copy starts a fresh chain.
        if (source.getPersistentData().m_128441_(RICOCHET_TAG)) {
            arrow.getPersistentData().m_128405_(RICOCHET_TAG, source.getPersistentData().m_128451_(RICOCHET_TAG));
        }
        if (source.getPersistentData().m_128471_("renriren_ladder")) {
            arrow.getPersistentData().m_128379_("renriren_ladder", true);
        }
        if (source.getPersistentData().m_128471_("renriren_fire_spreading")) {
            arrow.getPersistentData().m_128379_("renriren_fire_spreading", true);
            // Fire-spreading copies get the same m_20254_(100) call that onArrowSpawn makes.
            arrow.m_20254_(100);
        }
        if (source.getPersistentData().m_128471_("renriren_tnt_arrow")) {
            arrow.getPersistentData().m_128379_("renriren_tnt_arrow", true);
        }
        if (source.getPersistentData().m_128471_("renriren_ender")) {
            arrow.getPersistentData().m_128379_("renriren_ender", true);
        }
        if (source.getPersistentData().m_128471_("renriren_bee")) {
            arrow.getPersistentData().m_128379_("renriren_bee", true);
        }
        if (source.getPersistentData().m_128471_("renriren_slime")) {
            arrow.getPersistentData().m_128379_("renriren_slime", true);
        }
        if (source.getPersistentData().m_128471_("renriren_lightning")) {
            arrow.getPersistentData().m_128379_("renriren_lightning", true);
        }
        if (source.getPersistentData().m_128471_("renriren_string")) {
            arrow.getPersistentData().m_128379_("renriren_string", true);
        }
        if (source.getPersistentData().m_128471_("renriren_voidsong")) {
            arrow.getPersistentData().m_128379_("renriren_voidsong", true);
        }
        if (source.getPersistentData().m_128471_("renriren_tornado")) {
            arrow.getPersistentData().m_128379_("renriren_tornado", true);
        }
        if (source.getPersistentData().m_128471_("renriren_cobweb")) {
            arrow.getPersistentData().m_128379_("renriren_cobweb", true);
        }
        if (source.getPersistentData().m_128471_("renriren_grounding")) {
            arrow.getPersistentData().m_128379_("renriren_grounding", true);
        }
        if (source.getPersistentData().m_128471_(AQUATIC_FLIGHT_TAG)) {
            arrow.getPersistentData().m_128379_(AQUATIC_FLIGHT_TAG, true);
        }
        return arrow;
    }

    /**
     * Spawns a new arrow from just above the hit target's m_146892_ position toward the nearest
     * eligible entity within 12 blocks of the target's box. It passes on one fewer bounce and the
     * grown visited list, so a chain ends when the count runs out or no fresh target remains.
     */
    private static void ricochet(ServerLevel level, AbstractArrow source, LivingEntity hitTarget) {
        int remaining = source.getPersistentData().m_128451_(RICOCHET_TAG);
        if (remaining <= 0) {
            return;
        }
        // The hit target's UUID string is keyed into a separate compound, which goes only onto the
        // bounced arrow.
        CompoundTag visited = source.getPersistentData().m_128441_(RICOCHET_VISITED_TAG)
                ? source.getPersistentData().m_128469_(RICOCHET_VISITED_TAG).m_6426_()
                : new CompoundTag();
        visited.m_128379_(hitTarget.m_20148_().toString(), true);

        Entity owner = source.m_19749_();
        // Candidates exclude the owner, the hit target, players, entities for which m_5833_ is
        // true, visited entities and allies of the owner. Of the rest, the one nearest the hit
        // target by m_20280_ wins.
        LivingEntity next = level.m_6443_(LivingEntity.class, hitTarget.m_20191_().m_82400_(12.0D), candidate ->
                        candidate.m_6084_()
                                && candidate != owner
                                && candidate != hitTarget
                                && !candidate.m_5833_()
                                && !visited.m_128471_(candidate.m_20148_().toString())
                                && (owner == null || !candidate.m_7307_(owner))
                                && !(candidate instanceof Player)).stream()
                .min(Comparator.comparingDouble(hitTarget::m_20280_))
                .orElse(null);
        if (next == null) {
            return;
        }

        Vec3 start = hitTarget.m_146892_().m_82520_(0.0D, 0.15D, 0.0D);
        Vec3 direction = next.m_146892_().m_82546_(start).m_82541_();
        // The bounce speed is at least 1.6, so a slowed arrow still leaves with that speed.
        double speed = Math.max(1.6D, source.m_20184_().m_82553_());
        Arrow bounced = owner instanceof LivingEntity livingOwner ? new Arrow(level, livingOwner)
                : new Arrow(level, start.f_82479_, start.f_82480_, start.f_82481_);
        bounced.m_146884_(start);
        bounced.m_20256_(direction.m_82490_(speed));
        copyPotionEffects(source, bounced);
        // Each bounce keeps 82 percent of the value: 2.0 becomes 1.64, then 1.3448 on the second
        // bounce.
        bounced.m_36781_(source.m_36789_() * 0.82D);
        bounced.m_36735_(source.m_150123_());
        bounced.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
        // All source tags are merged first, and the three lines after override the processed flag,
        // the count and the visited list. At this point in onImpact the slime, bee, ender,
        // lightning, string, voidsong and tornado tags are still set and travel with the bounce,
        // while cobweb and grounding have already been cleared.
        bounced.getPersistentData().m_128391_(source.getPersistentData().m_6426_());
        bounced.getPersistentData().m_128379_(PROCESSED_TAG, true);
        bounced.getPersistentData().m_128405_(RICOCHET_TAG, remaining - 1);
        bounced.getPersistentData().m_128365_(RICOCHET_VISITED_TAG, visited);
        // The bounced arrow's join event stops at the processed tag, and the arrow is never passed
        // to trackArrow, so tracking, ender flight and the other per-tick effects do not apply to
        // it.
        level.m_7967_(bounced);
        level.m_8767_(ParticleTypes.f_123797_, start.f_82479_, start.f_82480_, start.f_82481_, 8, 0.15D, 0.15D, 0.15D, 0.05D);
    }

    /**
     * Moves a living owner to the impact point, trying up to four heights. It does nothing if the
     * owner is not living, fails m_6084_, or fits at none of the heights.
     */
    private static void teleportOwner(ServerLevel level, AbstractArrow arrow, ProjectileImpactEvent event) {
        Entity owner = arrow.m_19749_();
        if (!(owner instanceof LivingEntity living) || !living.m_6084_()) {
            return;
        }

        Vec3 destination = event.getRayTraceResult().m_82450_();
        if (event.getRayTraceResult() instanceof BlockHitResult blockHit) {
            Direction face = blockHit.m_82434_();
            // Block hits push the destination 0.7 out of the hit face. The vertical part uses only
            // upward steps, so a face with steps (1, 0, 0) adds 0.7 to x, while one with steps (0,
            // -1, 0) adds nothing.
            destination = destination.m_82520_(face.m_122429_() * 0.7D, Math.max(0, face.m_122430_()) * 0.7D, face.m_122431_() * 0.7D);
        }

        Vec3 old = living.m_20182_();
        // Try the impact point and up to three blocks above it until the owner fits
        for (int rise = 0; rise <= 3; rise++) {
            Vec3 candidate = destination.m_82520_(0.0D, rise, 0.0D);
            Vec3 movement = candidate.m_82546_(living.m_20182_());
            // Before any move, the owner's box is shifted by the same offset and checked with
            // m_45756_. The sounds play at the old and new spots, and m_183634_ is called after
            // the teleport.
            if (level.m_45756_(living, living.m_20191_().m_82383_(movement))) {
                level.m_6263_(null, old.f_82479_, old.f_82480_, old.f_82481_, SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0F, 1.0F);
                living.m_6021_(candidate.f_82479_, candidate.f_82480_, candidate.f_82481_);
                living.m_183634_();
                level.m_6263_(null, candidate.f_82479_, candidate.f_82480_, candidate.f_82481_, SoundEvents.f_11852_,
                        SoundSource.PLAYERS, 1.0F, 1.0F);
                return;
            }
        }
    }

    /**
     * Spawns up to three bees, evenly spaced on a circle of radius 1.2 around the impact and 0.8
     * above it, each living 600 ticks.
     */
    private static void releaseBees(ServerLevel level, Vec3 impact, LivingEntity target) {
        List<TemporaryBee> tracked = TEMPORARY_BEES.computeIfAbsent(level, ignored -> new ArrayList<>());
        for (int index = 0; index < 3; index++) {
            Bee bee = EntityType.f_20550_.m_20615_(level);
            if (bee == null) {
                continue;
            }
            // The angles are 0, 2π/3 and 4π/3, so the bees start 120 degrees apart.
            double angle = index * Math.PI * 2.0D / 3.0D;
            bee.m_7678_(impact.f_82479_ + Math.cos(angle) * 1.2D, impact.f_82480_ + 0.8D, impact.f_82481_ + Math.sin(angle) * 1.2D,
                    level.f_46441_.m_188501_() * 360.0F, 0.0F);
            // A hit target that is not a player becomes each bee's target, with 600 given to
            // m_7870_. The makeBeeAggressive call right after can replace it with whatever
            // eligible entity is nearest that bee.
            if (target != null && !(target instanceof Player)) {
                bee.m_6710_(target);
                bee.m_6925_(target.m_20148_());
                bee.m_7870_(600);
            }
            // Only bees whose m_7967_ call returns true are tracked and timed.
            if (level.m_7967_(bee)) {
                tracked.add(new TemporaryBee(bee, level.m_46467_() + 600L));
                makeBeeAggressive(level, bee);
            }
        }
    }

    /**
     * Targets the entity nearest the bee within 16 blocks of its box, skipping bees and players.
     * If none is found, the bee keeps its current target. It is called at spawn and every 10 ticks
     * from onLevelTick.
     */
    private static void makeBeeAggressive(ServerLevel level, Bee bee) {
        LivingEntity target = level.m_6443_(LivingEntity.class, bee.m_20191_().m_82400_(16.0D),
                        candidate -> candidate.m_6084_()
                                && candidate != bee
                                && !(candidate instanceof Bee)
                                && !(candidate instanceof Player)).stream()
                .min(Comparator.comparingDouble(bee::m_20280_))
                .orElse(null);
        if (target == null) {
            return;
        }
        bee.m_6710_(target);
        bee.m_6925_(target.m_20148_());
        bee.m_7870_(600);
    }

    /**
     * Gives every non-player, non-owner living entity within 10 blocks of the impact the same
     * velocity: 3.4 along the arrow's flat direction plus 1.15 upward.
     */
    private static void launchNearbyMobs(ServerLevel level, Vec3 center, Vec3 arrowVelocity, Entity owner,
                                         LivingEntity directTarget) {
        // A nearly still arrow, or a straight-down shot, falls back to +z, so a vertical hit
        // throws entities with (0, 1.15, 3.4).
        Vec3 direction = arrowVelocity.m_82556_() > 0.001D ? arrowVelocity.m_82541_() : new Vec3(0.0D, 0.0D, 1.0D);
        Vec3 horizontal = new Vec3(direction.f_82479_, 0.0D, direction.f_82481_);
        if (horizontal.m_82556_() < 0.001D) {
            horizontal = new Vec3(0.0D, 0.0D, 1.0D);
        }
        Vec3 launch = horizontal.m_82541_().m_82490_(3.4D).m_82520_(0.0D, 1.15D, 0.0D);
        Set<LivingEntity> affected = new HashSet<>(level.m_6443_(LivingEntity.class,
                new AABB(center, center).m_82400_(10.0D),
                candidate -> candidate.m_6084_() && candidate != owner && !(candidate instanceof Player)));
        // The set removes the duplicate when the direct target is also inside the box.
        if (directTarget != null && directTarget != owner && !(directTarget instanceof Player)) {
            affected.add(directTarget);
        }
        for (LivingEntity target : affected) {
            // The velocity is replaced, not added to, so earlier motion is lost.
            target.m_20256_(launch);
            target.f_19812_ = true;
            target.f_19864_ = true;
            target.m_183634_();
        }
        level.m_8767_(ParticleTypes.f_123753_, center.f_82479_, center.f_82480_, center.f_82481_, 80, 5.0D, 2.5D, 5.0D, 0.2D);
        level.m_5594_(null, BlockPos.m_274446_(center), SoundEvents.f_12388_, SoundSource.PLAYERS, 1.0F, 0.8F);
    }

    /**
     * Spawns a bolt at the impact and credits a ServerPlayer owner through m_20879_. It then deals
     * 16 damage from m_269548_ to every living entity within 3 blocks except the owner, players
     * included.
     */
    private static void strikeLightning(ServerLevel level, AbstractArrow arrow, Vec3 impact) {
        LightningBolt bolt = EntityType.f_20465_.m_20615_(level);
        if (bolt == null) {
            return;
        }
        bolt.m_6027_(impact.f_82479_, impact.f_82480_, impact.f_82481_);
        if (arrow.m_19749_() instanceof ServerPlayer player) {
            bolt.m_20879_(player);
        }
        bolt.m_20874_(true);
        level.m_7967_(bolt);
        for (LivingEntity target : level.m_6443_(LivingEntity.class, new AABB(impact, impact).m_82400_(3.0D),
                candidate -> candidate.m_6084_() && candidate != arrow.m_19749_())) {
            target.m_6469_(level.m_269111_().m_269548_(), 16.0F);
        }
    }

    /**
     * Requires a living owner that passes m_6084_. Each non-player, non-allied entity within 8
     * blocks is teleported to the m_165921_ point at 0.75 between it and the owner, but only if
     * its box fits there; entities that would collide stay put.
     */
    private static void pullMobsTowardOwner(ServerLevel level, AbstractArrow arrow, Vec3 impact) {
        Entity owner = arrow.m_19749_();
        if (!(owner instanceof LivingEntity livingOwner) || !livingOwner.m_6084_()) {
            return;
        }
        for (LivingEntity mob : level.m_6443_(LivingEntity.class, new AABB(impact, impact).m_82400_(8.0D),
                candidate -> candidate.m_6084_() && candidate != owner && !(candidate instanceof Player) && !candidate.m_7307_(owner))) {
            Vec3 destination = mob.m_20182_().m_165921_(livingOwner.m_20182_(), 0.75D);
            Vec3 offset = destination.m_82546_(mob.m_20182_());
            if (level.m_45756_(mob, mob.m_20191_().m_82383_(offset))) {
                mob.m_6021_(destination.f_82479_, destination.f_82480_, destination.f_82481_);
                mob.m_183634_();
                mob.f_19812_ = true;
                mob.f_19864_ = true;
            }
        }
        level.m_8767_(ParticleTypes.f_123816_, impact.f_82479_, impact.f_82480_, impact.f_82481_, 35, 2.5D, 1.5D, 2.5D, 0.1D);
        level.m_5594_(null, BlockPos.m_274446_(impact), SoundEvents.f_11939_, SoundSource.PLAYERS, 1.0F, 0.8F);
    }

    /**
     * Aims from each entity's m_146892_ position at the centre and adds a pull of min(strength,
     * 0.35 × distance) to a quarter of the entity's current motion. Example with strength 1.35: at
     * 2 blocks the pull is 0.7, and at 10 blocks it caps at 1.35. Entities within 0.25 are left
     * alone, and the owner and players are skipped.
     */
    private static void pullMobsToPoint(ServerLevel level, Vec3 center, Entity owner, double radius, double strength) {
        for (LivingEntity mob : level.m_6443_(LivingEntity.class, new AABB(center, center).m_82400_(radius),
                candidate -> candidate.m_6084_() && candidate != owner && !(candidate instanceof Player))) {
            Vec3 toward = center.m_82546_(mob.m_146892_());
            double distance = toward.m_82553_();
            if (distance < 0.25D) {
                continue;
            }
            Vec3 pull = toward.m_82541_().m_82490_(Math.min(strength, distance * 0.35D));
            mob.m_20256_(mob.m_20184_().m_82490_(0.25D).m_82549_(pull));
            mob.f_19812_ = true;
            mob.f_19864_ = true;
            mob.m_183634_();
        }
    }

    /**
     * Damages and throws every living entity in a 7-block box around the centre except the owner;
     * players are not excluded.
     */
    private static void collapseBlackHole(ServerLevel level, Vec3 center, Entity owner) {
        for (LivingEntity target : level.m_6443_(LivingEntity.class, new AABB(center, center).m_82400_(7.0D),
                candidate -> candidate.m_6084_() && candidate != owner)) {
            double distance = Math.sqrt(target.m_20238_(center));
            // Damage falls from 24 at the centre toward the floor of 8. At distance 5 it is 12,
            // and at 7 it would be 7.2, so it rises to 8. Box corners, up to about 12.1 away, also
            // take 8.
            float damage = (float) Math.max(8.0D, 24.0D * (1.0D - distance / 10.0D));
            target.m_6469_(level.m_269111_().m_269425_(), damage);
            Vec3 outward = target.m_20182_().m_82546_(center);
            if (outward.m_82556_() < 0.01D) {
                outward = new Vec3(0.0D, 1.0D, 0.0D);
            }
            // The outward push is 1.4 plus 0.45 upward; an entity at the exact centre goes
            // straight up instead.
            target.m_20256_(outward.m_82541_().m_82490_(1.4D).m_82520_(0.0D, 0.45D, 0.0D));
            target.f_19812_ = true;
            target.f_19864_ = true;
        }
        level.m_8767_(ParticleTypes.f_123789_, center.f_82479_, center.f_82480_, center.f_82481_, 180, 4.5D, 3.0D, 4.5D, 0.35D);
        level.m_8767_(ParticleTypes.f_123765_, center.f_82479_, center.f_82480_, center.f_82481_, 70, 1.0D, 1.0D, 1.0D, 0.08D);
        level.m_5594_(null, BlockPos.m_274446_(center), SoundEvents.f_215771_, SoundSource.PLAYERS, 2.0F, 0.45F);
        level.m_5594_(null, BlockPos.m_274446_(center), SoundEvents.f_11860_, SoundSource.PLAYERS, 1.3F, 0.35F);
    }

    /**
     * Scans a 7×7×7 cube around the impact block and keeps offsets within 3.6 blocks. Webs go only
     * where m_247087_ holds for the block there, placed with flag 2.
     */
    private static void spreadIrregularCobwebs(ServerLevel level, Vec3 impact) {
        BlockPos center = BlockPos.m_274446_(impact);
        int placed = 0;
        for (int dx = -3; dx <= 3; dx++) {
            for (int dy = -3; dy <= 3; dy++) {
                for (int dz = -3; dz <= 3; dz++) {
                    double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    if (distance > 3.6D) {
                        continue;
                    }
                    // The centre always gets a web; the chance falls off with distance
                    double chance = 0.66D - distance * 0.075D;
                    // Example: distance 1 gives a chance of 0.585, distance 3 gives 0.435, and the
                    // 3.6 edge gives 0.39. The random draw must not exceed the chance.
                    if ((dx != 0 || dy != 0 || dz != 0) && level.f_46441_.m_188500_() > chance) {
                        continue;
                    }
                    BlockPos target = center.m_7918_(dx, dy, dz);
                    if (level.m_8055_(target).m_247087_()) {
                        level.m_7731_(target, Blocks.f_50033_.m_49966_(), 2);
                        placed++;
                    }
                }
            }
        }
        // The particle count is half the webs placed, but at least 16.
        level.m_8767_(ParticleTypes.f_123759_, impact.f_82479_, impact.f_82480_, impact.f_82481_, Math.max(16, placed / 2),
                2.5D, 2.5D, 2.5D, 0.04D);
        level.m_5594_(null, center, SoundEvents.f_12642_, SoundSource.PLAYERS, 1.0F, 0.7F);
    }

    /**
     * Stores the end tick, 300 ticks ahead, both on the entity for onEnderTeleport and in
     * GROUNDED_TARGETS for the per-tick push. Hitting the same entity again restarts the 300
     * ticks.
     */
    private static void applyGrounding(ServerLevel level, LivingEntity target) {
        long expiresAt = level.m_46467_() + 300L;
        target.getPersistentData().m_128356_("renriren_grounded_until", expiresAt);
        List<GroundedTarget> entries = GROUNDED_TARGETS.computeIfAbsent(level, ignored -> new ArrayList<>());
        entries.removeIf(entry -> entry.target == target);
        entries.add(new GroundedTarget(target, expiresAt));
        // Type f_20566_ also takes 8 damage from m_269425_.
        if (target.m_6095_() == EntityType.f_20566_) {
            target.m_6469_(level.m_269111_().m_269425_(), 8.0F);
        }
        forceTowardGround(level, target);
        level.m_8767_(ParticleTypes.f_123783_, target.m_20185_(), target.m_20186_() + 0.8D, target.m_20189_(),
                30, 0.6D, 0.9D, 0.6D, 0.04D);
    }

    /**
     * Calls m_20242_ with false, the opposite of the ender arrow step, sets the vertical motion to
     * -1.15 and keeps 45 percent of the horizontal motion. When m_20096_ is false, the entity is
     * also moved 0.42 down if that space is free, and 0.42 is added to f_19789_.
     */
    private static void forceTowardGround(ServerLevel level, LivingEntity target) {
        target.m_20242_(false);
        Vec3 motion = target.m_20184_();
        target.m_20334_(motion.f_82479_ * 0.45D, -1.15D, motion.f_82481_ * 0.45D);
        target.f_19812_ = true;
        target.f_19864_ = true;
        if (!target.m_20096_()) {
            Vec3 offset = new Vec3(0.0D, -0.42D, 0.0D);
            if (level.m_45756_(target, target.m_20191_().m_82383_(offset))) {
                target.m_6478_(MoverType.SELF, offset);
                target.f_19789_ += 0.42F;
            }
        }
    }

    /**
     * Each call steers every 10 ticks, wanders every 12, moves one velocity step, refreshes the
     * caught set every 4 ticks, then spins each caught entity and draws particles. The velocity's
     * y part stays 0 throughout, so the tornado keeps its impact height.
     */
    private static void tickTornado(ServerLevel level, TornadoField tornado, long gameTime) {
        // Steer toward the nearest mob not yet caught
        if (gameTime % 10L == 0L) {
            LivingEntity target = level.m_6443_(LivingEntity.class,
                            new AABB(tornado.position, tornado.position).m_82400_(20.0D),
                            candidate -> candidate.m_6084_() && candidate != tornado.owner && !(candidate instanceof Player)
                                    && !tornado.caught.contains(candidate)).stream()
                    .min(Comparator.comparingDouble(candidate -> candidate.m_20238_(tornado.position)))
                    .orElse(null);
            if (target != null) {
                Vec3 toward = target.m_20182_().m_82546_(tornado.position);
                Vec3 horizontalTarget = new Vec3(toward.f_82479_, 0.0D, toward.f_82481_);
                if (horizontalTarget.m_82556_() > 0.01D) {
                    Vec3 desired = horizontalTarget.m_82541_().m_82490_(0.16D);
                    // Blends 65 percent of the old heading with 35 percent of the target heading
                    // and rescales to 0.16. Example: (0.16, 0, 0) toward a target along +z gives
                    // (0.104, 0, 0.056), rescaled to about (0.141, 0, 0.076). This also lifts the
                    // initial 0.12 drift to 0.16.
                    tornado.velocity = tornado.velocity.m_82490_(0.65D).m_82549_(desired.m_82490_(0.35D)).m_82541_().m_82490_(0.16D);
                }
            }
        }
        // Random wander: rotate the heading by a small random angle
        if (gameTime % 12L == 0L) {
            // For a draw in [0, 1), the turn lies in [-0.45, 0.45) radians, and the rotation keeps
            // the speed.
            double turn = (level.f_46441_.m_188500_() - 0.5D) * 0.9D;
            double cos = Math.cos(turn);
            double sin = Math.sin(turn);
            tornado.velocity = new Vec3(tornado.velocity.f_82479_ * cos - tornado.velocity.f_82481_ * sin, 0.0D,
                    tornado.velocity.f_82479_ * sin + tornado.velocity.f_82481_ * cos);
        }

        tornado.position = tornado.position.m_82549_(tornado.velocity);
        if (gameTime % 4L == 0L) {
            // Dead or removed entries are purged first, then everything within 6 blocks joins.
            // Entries that drift away stay caught and are pulled back below.
            tornado.caught.removeIf(mob -> !mob.m_6084_() || mob.m_213877_());
            tornado.caught.addAll(level.m_6443_(LivingEntity.class,
                    new AABB(tornado.position, tornado.position).m_82400_(6.0D),
                    mob -> mob.m_6084_() && mob != tornado.owner && !(mob instanceof Player)));
        }

        for (LivingEntity mob : tornado.caught) {
            Vec3 radial = tornado.position.m_82546_(mob.m_20182_());
            Vec3 horizontal = new Vec3(radial.f_82479_, 0.0D, radial.f_82481_);
            double horizontalDistance = horizontal.m_82553_();
            // Pull escaped mobs back into the funnel
            if (horizontalDistance > 3.6D || mob.m_20186_() < tornado.position.f_82480_ - 0.5D
                    || mob.m_20186_() > tornado.position.f_82480_ + 5.5D) {
                // An entity outside the funnel is put 3 blocks from the axis on its own side, with
                // its height clamped between 0.4 and 4.8 above the base. Outside means more than
                // 3.6 across, or outside the range from 0.5 below to 5.5 above the base.
                Vec3 bounded = horizontalDistance > 0.01D
                        ? tornado.position.m_82546_(horizontal.m_82541_().m_82490_(3.0D))
                        : tornado.position;
                double boundedY = Math.max(tornado.position.f_82480_ + 0.4D, Math.min(mob.m_20186_(), tornado.position.f_82480_ + 4.8D));
                mob.m_6021_(bounded.f_82479_, boundedY, bounded.f_82481_);
                radial = tornado.position.m_82546_(mob.m_20182_());
                horizontal = new Vec3(radial.f_82479_, 0.0D, radial.f_82481_);
            }
            // Each tick an entity keeps 20 percent of its motion and gets 0.62 toward the axis,
            // 0.72 along the perpendicular (-z, 0, x) direction and 0.28 upward, which swings it
            // around the funnel.
            Vec3 inward = horizontal.m_82556_() > 0.01D ? horizontal.m_82541_().m_82490_(0.62D) : Vec3.f_82478_;
            Vec3 tangent = horizontal.m_82556_() > 0.01D
                    ? new Vec3(-horizontal.f_82481_, 0.0D, horizontal.f_82479_).m_82541_().m_82490_(0.72D) : Vec3.f_82478_;
            mob.m_20256_(mob.m_20184_().m_82490_(0.20D).m_82549_(inward).m_82549_(tangent).m_82520_(0.0D, 0.28D, 0.0D));
            mob.f_19812_ = true;
            mob.f_19864_ = true;
            mob.m_183634_();
            // Caught entities take 1 damage from m_269425_ every 20 ticks.
            if (gameTime % 20L == 0L) {
                mob.m_6469_(level.m_269111_().m_269425_(), 1.0F);
            }
        }

        // The spiral has six layers 0.72 apart, with radius growing from 0.65 by 0.52 per layer
        // and 8 points per layer, drawn every 4 ticks.
        if ((gameTime & 3L) == 0L) {
            for (int height = 0; height < 6; height++) {
                double radius = 0.65D + height * 0.52D;
                double angle = gameTime * 0.42D + height * 1.1D;
                for (int point = 0; point < 8; point++) {
                    double pointAngle = angle + point * Math.PI * 2.0D / 8.0D;
                    level.m_8767_(ParticleTypes.f_123796_,
                            tornado.position.f_82479_ + Math.cos(pointAngle) * radius,
                            tornado.position.f_82480_ + height * 0.72D,
                            tornado.position.f_82481_ + Math.sin(pointAngle) * radius,
                            1, 0.0D, 0.06D, 0.0D, 0.01D);
                    if ((point & 1) == 0) {
                        level.m_8767_(ParticleTypes.f_123762_,
                                tornado.position.f_82479_ + Math.cos(pointAngle + 0.35D) * radius * 0.72D,
                                tornado.position.f_82480_ + height * 0.72D + 0.12D,
                                tornado.position.f_82481_ + Math.sin(pointAngle + 0.35D) * radius * 0.72D,
                                1, 0.0D, 0.04D, 0.0D, 0.01D);
                    }
                }
            }
            double accent = gameTime * 0.5D;
            for (int side = 0; side < 3; side++) {
                double angle = accent + side * Math.PI * 2.0D / 3.0D;
                level.m_8767_(ParticleTypes.f_123766_, tornado.position.f_82479_ + Math.cos(angle) * 2.2D,
                        tornado.position.f_82480_ + 1.2D + side * 0.9D, tornado.position.f_82481_ + Math.sin(angle) * 2.2D,
                        1, 0.0D, 0.0D, 0.0D, 0.0D);
            }
        }
        if ((gameTime & 1L) == 0L) {
            level.m_8767_(ParticleTypes.f_123796_, tornado.position.f_82479_, tornado.position.f_82480_ + 2.0D,
                    tornado.position.f_82481_, 24, 1.4D, 2.0D, 1.4D, 0.04D);
            level.m_8767_(ParticleTypes.f_123790_, tornado.position.f_82479_, tornado.position.f_82480_ + 2.2D,
                    tornado.position.f_82481_, 14, 1.8D, 2.2D, 1.8D, 0.03D);
            level.m_8767_(ParticleTypes.f_123759_, tornado.position.f_82479_, tornado.position.f_82480_ + 4.1D,
                    tornado.position.f_82481_, 8, 2.2D, 0.35D, 2.2D, 0.04D);
        }
    }

    /**
     * Throws the caught set, plus every non-player, non-owner entity within 7 blocks, outward: 2.4
     * horizontally away from the axis and 1.0 up.
     */
    private static void flingFromTornado(ServerLevel level, TornadoField tornado) {
        Set<LivingEntity> released = new HashSet<>(tornado.caught);
        released.addAll(level.m_6443_(LivingEntity.class,
                new AABB(tornado.position, tornado.position).m_82400_(7.0D),
                candidate -> candidate.m_6084_() && candidate != tornado.owner && !(candidate instanceof Player)));
        for (LivingEntity mob : released) {
            Vec3 away = mob.m_20182_().m_82546_(tornado.position);
            // An entity on the axis uses the tornado's heading instead, or +x if that heading is
            // near zero.
            if (away.m_165925_() < 0.01D) {
                away = tornado.velocity.m_82556_() > 0.01D ? tornado.velocity : new Vec3(1.0D, 0.0D, 0.0D);
            }
            Vec3 horizontal = new Vec3(away.f_82479_, 0.0D, away.f_82481_).m_82541_().m_82490_(2.4D);
            mob.m_20256_(horizontal.m_82520_(0.0D, 1.0D, 0.0D));
            mob.f_19812_ = true;
            mob.f_19864_ = true;
        }
        level.m_8767_(ParticleTypes.f_123759_, tornado.position.f_82479_, tornado.position.f_82480_ + 1.5D, tornado.position.f_82481_,
                80, 3.0D, 2.5D, 3.0D, 0.25D);
        level.m_5594_(null, BlockPos.m_274446_(tornado.position), SoundEvents.f_11913_,
                SoundSource.PLAYERS, 0.8F, 1.5F);
    }

    /**
     * Here owner is the frenzied mob looking for a target. Players are never hostile, and Enemy
     * instances and the MONSTER category always are. Other Mobs count when m_5912_ is true, when
     * their target is the owner or allied with it, or when their m_21188_ is the owner.
     */
    private static boolean isHostileMob(LivingEntity candidate, Entity owner) {
        if (candidate instanceof Player) {
            return false;
        }
        if (candidate instanceof Enemy
                || candidate.m_6095_().m_20674_() == MobCategory.MONSTER) {
            return true;
        }
        if (candidate instanceof Mob mob) {
            if (mob.m_5912_()) {
                return true;
            }
            LivingEntity target = mob.m_5448_();
            return target == owner
                    || (owner != null && target != null && target.m_7307_(owner))
                    || mob.m_21188_() == owner;
        }
        return false;
    }

    /**
     * Writes the source Arrow's full data with m_7380_ and keeps only the Potion,
     * CustomPotionEffects and Color keys. These are loaded into the target only if at least one
     * was present; a source that is not an Arrow gives nothing.
     */
    private static void copyPotionEffects(AbstractArrow source, Arrow target) {
        if (!(source instanceof Arrow sourceArrow)) {
            return;
        }
        CompoundTag allData = new CompoundTag();
        sourceArrow.m_7380_(allData);
        CompoundTag potionData = new CompoundTag();
        if (allData.m_128441_("Potion")) {
            potionData.m_128359_("Potion", allData.m_128461_("Potion"));
        }
        if (allData.m_128441_("CustomPotionEffects")) {
            potionData.m_128365_("CustomPotionEffects", allData.m_128423_("CustomPotionEffects").m_6426_());
        }
        if (allData.m_128441_("Color")) {
            potionData.m_128405_("Color", allData.m_128451_("Color"));
        }
        if (!potionData.m_128456_()) {
            target.m_7378_(potionData);
        }
    }

    /**
     * Writes the arrow's data and compares its Potion string with "renriren:frenzy"; any other or
     * missing potion gives false.
     */
    private static boolean isFrenzyArrow(Arrow arrow) {
        CompoundTag data = new CompoundTag();
        arrow.m_7380_(data);
        return "renriren:frenzy".equals(data.m_128461_("Potion"));
    }

    /**
     * Each level holds a HashSet, so adding an arrow that is already present changes nothing.
     */
    private static void trackArrow(ServerLevel level, AbstractArrow arrow) {
        TRACKED_ARROWS.computeIfAbsent(level, ignored -> new HashSet<>()).add(arrow);
    }

    /**
     * Drops any older entry for the same mob, swaps in the modifier, picks a target at once and
     * records an end 240 ticks ahead, matching the frenzy effect length in onImpact.
     * MULTIPLY_TOTAL with 1.0 multiplies the attribute in attackDamage by 2, so 3 becomes 6.
     */
    private static void startFrenzy(ServerLevel level, Mob mob) {
        List<FrenziedMob> entries = FRENZIED_MOBS.computeIfAbsent(level, ignored -> new ArrayList<>());
        entries.removeIf(entry -> entry.mob() == mob);
        AttributeInstance attackDamage = mob.m_21051_(Attributes.f_22281_);
        if (attackDamage != null) {
            attackDamage.m_22120_(FRENZY_DAMAGE_UUID);
            attackDamage.m_22118_(new AttributeModifier(FRENZY_DAMAGE_UUID, "Frenzy Arrow damage", 1.0D,
                    AttributeModifier.Operation.MULTIPLY_TOTAL));
        }
        forceEnemyTarget(level, mob);
        entries.add(new FrenziedMob(mob, level.m_46467_() + 240L));
    }

    /**
     * Chooses the nearest Mob within 24 blocks that is not the mob itself, is not allied with it,
     * and passes isHostileMob. If none is found, the current target stays.
     */
    private static void forceEnemyTarget(ServerLevel level, Mob mob) {
        Mob target = level.m_6443_(Mob.class, mob.m_20191_().m_82400_(24.0D),
                        candidate -> candidate != mob
                                && candidate.m_6084_()
                                && !candidate.m_7307_(mob)
                                && isHostileMob(candidate, mob)).stream()
                .min(Comparator.comparingDouble(mob::m_20280_))
                .orElse(null);
        if (target != null) {
            mob.m_6710_(target);
        }
    }

    private static void removeFrenzyDamage(Mob mob) {
        AttributeInstance attackDamage = mob.m_21051_(Attributes.f_22281_);
        if (attackDamage != null) {
            attackDamage.m_22120_(FRENZY_DAMAGE_UUID);
        }
    }

    /**
     * Keeps the current speed and only turns the velocity; arrows slower than 0.1 are left alone.
     */
    private static void guideArrow(ServerLevel level, AbstractArrow arrow) {
        Vec3 velocity = arrow.m_20184_();
        double speed = velocity.m_82553_();
        if (speed < 0.1D) {
            return;
        }

        Vec3 forward = velocity.m_82541_();
        Entity owner = arrow.m_19749_();
        LivingEntity target = null;

        CompoundTag data = arrow.getPersistentData();
        // A cached target is kept only while it passes m_6084_, is not the owner, a player or an
        // ally of the owner, and lies within 30 blocks, 900 being the squared distance. Otherwise
        // the tag is removed and a new search runs on this same call.
        if (data.m_128403_(TRACKING_TARGET_TAG)) {
            Entity cached = level.m_8791_(data.m_128342_(TRACKING_TARGET_TAG));
            if (cached instanceof LivingEntity living && living.m_6084_()
                    && living != owner
                    && living.m_20280_(arrow) <= 900.0D
                    && (owner == null || !living.m_7307_(owner))
                    && !(living instanceof Player)) {
                target = living;
            } else {
                data.m_128473_(TRACKING_TARGET_TAG);
            }
        }

        // Pick the candidate best aligned with the flight direction, preferring closer ones
        if (target == null) {
            target = level.m_6443_(LivingEntity.class, arrow.m_20191_().m_82400_(30.0D),
                    candidate -> candidate.m_6084_()
                            && candidate != owner
                            && !candidate.m_5833_()
                            && (owner == null || !candidate.m_7307_(owner))
                            && !(candidate instanceof Player)).stream()
                    .filter(candidate -> {
                        // Candidates closer than 1 block, or with an alignment of 0.30 or less,
                        // are skipped.
                        Vec3 toward = candidate.m_146892_().m_82546_(arrow.m_20182_());
                        return toward.m_82556_() > 1.0D && forward.m_82526_(toward.m_82541_()) > 0.30D;
                    })
                    .max(Comparator.comparingDouble(candidate -> {
                        Vec3 toward = candidate.m_146892_().m_82546_(arrow.m_20182_());
                        double distance = toward.m_82553_();
                        // The score favours alignment over distance. A target straight ahead at 20
                        // blocks scores 4.5 - 0.667 ≈ 3.83, which beats one at alignment 0.8 and 5
                        // blocks, scoring 3.6 - 0.167 ≈ 3.43.
                        return forward.m_82526_(toward.m_82541_()) * 4.5D - distance / 30.0D;
                    }))
                    .orElse(null);
            if (target != null) {
                data.m_128362_(TRACKING_TARGET_TAG, target.m_20148_());
            }
        }
        if (target == null) {
            return;
        }

        Vec3 desired = target.m_146892_().m_82546_(arrow.m_20182_()).m_82541_().m_82490_(speed);
        // Each call moves 22 percent of the way toward the target direction and rescales to the
        // old speed, so a sharp turn is spread over several calls.
        Vec3 guided = velocity.m_82490_(0.78D).m_82549_(desired.m_82490_(0.22D)).m_82541_().m_82490_(speed);
        arrow.m_20256_(guided);
        arrow.f_19812_ = true;
    }

    /**
     * Called for tracked arrows only when f_19797_ is a multiple of 4.
     */
    private static void processSpecialArrowTick(ServerLevel level, AbstractArrow arrow) {
        // Voidsong ammo arrows pull entities within 9 blocks of their current position at strength
        // 0.58 while they move.
        if (arrow.getPersistentData().m_128471_("renriren_voidsong") && arrow.m_20184_().m_82556_() > 0.01D) {
            pullMobsToPoint(level, arrow.m_20182_(), arrow.m_19749_(), 9.0D, 0.58D);
            level.m_8767_(ParticleTypes.f_123789_, arrow.m_20185_(), arrow.m_20186_(), arrow.m_20189_(),
                    5, 0.25D, 0.25D, 0.25D, 0.02D);
        }
        // Fallback for arrows that are not LadderArrowEntity and have not deployed yet. Once slow
        // enough (the 0.04 threshold) or with f_19862_ or f_19863_ set, a column is built from the
        // arrow's block position.
        if (!(arrow instanceof LadderArrowEntity)
                && arrow.getPersistentData().m_128471_("renriren_ladder")
                && !arrow.getPersistentData().m_128471_("renriren_ladder_deployed")
                && (arrow.m_20184_().m_82556_() < 0.04D || arrow.f_19862_ || arrow.f_19863_)) {
            int placed = buildLadderColumnFromEmbeddedArrow(level, arrow.m_20183_(), arrow.m_20184_());
            if (placed > 0) {
                arrow.getPersistentData().m_128379_("renriren_ladder_deployed", true);
                RenriRen.LOGGER.debug("Ladder Arrow placed {} hanging ladders at {}", placed, arrow.m_20183_());
            }
        }
        if (arrow.getPersistentData().m_128471_("renriren_fire_spreading")
                && !arrow.getPersistentData().m_128471_("renriren_fire_deployed")) {
            if (arrow.m_20184_().m_82556_() < 0.04D
                    || arrow.f_19862_ || arrow.f_19863_) {
                int fires = spreadFireAt(level, arrow.m_20183_());
                if (fires > 0) {
                    arrow.getPersistentData().m_128379_("renriren_fire_deployed", true);
                    RenriRen.LOGGER.debug("Fire Spreading Arrow placed {} fire blocks at {}", fires, arrow.m_20183_());
                }
            }
            // Until fire is placed, non-player, non-owner, non-allied entities within 0.9 blocks
            // of the arrow's box get m_20254_ with 8.
            for (LivingEntity nearby : level.m_6443_(LivingEntity.class, arrow.m_20191_().m_82400_(0.9D),
                    target -> target.m_6084_()
                            && target != arrow.m_19749_()
                            && !(target instanceof Player)
                            && (arrow.m_19749_() == null || !target.m_7307_(arrow.m_19749_())))) {
                nearby.m_20254_(8);
            }
        }
    }

    /**
     * Adds three random draws, each times 0.035, to the unit direction and rescales to speed, so
     * every volley copy keeps the original speed and only its heading varies.
     */
    private static Vec3 scattered(Vec3 direction, double speed, ServerLevel level) {
        double spread = 0.035D;
        Vec3 perturbed = direction.m_82520_(level.f_46441_.m_188583_() * spread, level.f_46441_.m_188583_() * spread,
                level.f_46441_.m_188583_() * spread);
        return perturbed.m_82541_().m_82490_(speed);
    }

    /**
     * Returns the number of ladders placed, or 0 when no spot worked. It tries the block outside
     * the hit face first, then the neighbour on the chosen facing, then each horizontal neighbour
     * of the hit block with that neighbour's own facing.
     */
    static int buildLadderColumn(ServerLevel level, BlockHitResult hit, Vec3 velocity) {
        Direction facing = hit.m_82434_();
        BlockPos primary;
        if (facing.m_122434_().m_122478_()) {
            // For hits on a face whose axis passes m_122478_, the facing comes from the reverse of
            // the flat velocity, with NORTH used when that result also passes.
            facing = Direction.m_122366_(-velocity.f_82479_, 0.0D, -velocity.f_82481_);
            if (facing.m_122434_().m_122478_()) {
                facing = Direction.NORTH;
            }
            primary = hit.m_82425_().m_121945_(facing);
        } else {
            // Side hits nudge the hit point 0.05 out of the face, so the rounded block is the one
            // in front of the face rather than the hit block.
            Vec3 outsideFace = hit.m_82450_().m_82520_(facing.m_122429_() * 0.05D, facing.m_122430_() * 0.05D,
                    facing.m_122431_() * 0.05D);
            primary = BlockPos.m_274446_(outsideFace);
        }

        int placed = buildLadderColumnAt(level, primary, facing);
        if (placed > 0) {
            return placed;
        }

        placed = buildLadderColumnAt(level, hit.m_82425_().m_121945_(facing), facing);
        if (placed > 0) {
            return placed;
        }

        for (Direction candidate : Direction.Plane.HORIZONTAL) {
            placed = buildLadderColumnAt(level, hit.m_82425_().m_121945_(candidate), candidate);
            if (placed > 0) {
                return placed;
            }
        }
        return 0;
    }

    /**
     * Used when an arrow stops without a block-hit deploy. The facing comes from the reverse of
     * its flat velocity. The arrow's own block is tried first when m_247087_ holds there, then
     * each horizontal neighbour.
     */
    static int buildLadderColumnFromEmbeddedArrow(ServerLevel level, BlockPos embedded, Vec3 velocity) {
        Direction facing = Direction.m_122366_(-velocity.f_82479_, 0.0D, -velocity.f_82481_);
        if (facing.m_122434_().m_122478_()) {
            facing = Direction.NORTH;
        }

        if (level.m_8055_(embedded).m_247087_()) {
            int placed = buildLadderColumnAt(level, embedded, facing);
            if (placed > 0) {
                return placed;
            }
        }

        for (Direction candidate : Direction.Plane.HORIZONTAL) {
            int placed = buildLadderColumnAt(level, embedded.m_121945_(candidate), candidate);
            if (placed > 0) {
                return placed;
            }
        }
        return 0;
    }

    // Fills downward from ladderPos until the first non-replaceable block
    private static int buildLadderColumnAt(ServerLevel level, BlockPos ladderPos, Direction facing) {
        // Returns 0 when ladderPos itself fails m_247087_, which makes callers fall through to
        // their next candidate. Otherwise it places ladders downward, never below m_141937_.
        int placed = 0;
        for (int y = ladderPos.m_123342_(); y >= level.m_141937_(); y--) {
            BlockPos target = new BlockPos(ladderPos.m_123341_(), y, ladderPos.m_123343_());
            BlockState existing = level.m_8055_(target);
            BlockState ladder = ModContent.HANGING_LADDER.get().m_49966_().m_61124_(LadderBlock.f_54337_, facing);
            if (!existing.m_247087_()) {
                break;
            }
            level.m_46597_(target, ladder);
            placed++;
        }
        return placed;
    }

    /**
     * Nudges the hit point 0.05 out of the hit face and spreads fire from the block there.
     */
    static int spreadFire(ServerLevel level, BlockHitResult hit) {
        BlockPos center = BlockPos.m_274446_(hit.m_82450_().m_82520_(hit.m_82434_().m_122429_() * 0.05D,
                hit.m_82434_().m_122430_() * 0.05D, hit.m_82434_().m_122431_() * 0.05D));
        return spreadFireAt(level, center);
    }

    /**
     * Covers a 5×5 square minus its four corners (dx² + dz² ≤ 5), which is 21 columns. The centre
     * column is always tried and each of the other 20 with chance 0.72. At most one fire goes in
     * each column, at the highest spot from 2 above to 6 below where m_247087_ holds and the
     * BaseFireBlock state passes m_60710_.
     */
    static int spreadFireAt(ServerLevel level, BlockPos center) {
        int placed = 0;
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                if ((dx != 0 || dz != 0) && (dx * dx + dz * dz > 5 || level.f_46441_.m_188501_() > 0.72F)) {
                    continue;
                }
                // Search downward for the first spot where fire can survive
                for (int dy = 2; dy >= -6; dy--) {
                    BlockPos target = center.m_7918_(dx, dy, dz);
                    if (level.m_8055_(target).m_247087_()) {
                        BlockState fire = BaseFireBlock.m_49245_(level, target);
                        if (fire.m_60710_(level, target)) {
                            level.m_46597_(target, fire);
                            placed++;
                            break;
                        }
                    }
                }
            }
        }
        return placed;
    }

    /**
     * An extra arrow built by copyArrow, and the game time at which onLevelTick spawns and tracks
     * it.
     */
    private record PendingShot(long launchTick, Arrow arrow) {
    }

    /**
     * A target to throw upward at launchTick, one tick after the hit.
     */
    private record PendingVoidLift(long launchTick, LivingEntity target) {
    }

    /**
     * A mob under the frenzy modifier, and the game time at which its frenzy ends.
     */
    private record FrenziedMob(Mob mob, long expiresAt) {
    }

    /**
     * A bee spawned by releaseBees, and the game time at which it is removed.
     */
    private record TemporaryBee(Bee bee, long expiresAt) {
    }

    /**
     * A black-hole centre, its collapse time, and the owner that the pulls and the collapse skip.
     */
    private record PendingVoidsongBlast(long explodeTick, Vec3 position, Entity owner) {
    }

    /**
     * A mutable entry: lastPosition is updated each tick so onLevelTick can undo single-tick jumps
     * of more than 8 blocks.
     */
    private static final class GroundedTarget {
        private final LivingEntity target;
        private final long expiresAt;
        private Vec3 lastPosition;

        private GroundedTarget(LivingEntity target, long expiresAt) {
            this.target = target;
            this.expiresAt = expiresAt;
            this.lastPosition = target.m_20182_();
        }
    }

    /**
     * position and velocity change on every tickTornado call, and caught holds the entities being
     * spun until flingFromTornado.
     */
    private static final class TornadoField {
        private Vec3 position;
        private Vec3 velocity;
        private final Entity owner;
        private final long expiresAt;
        /**
         * A HashSet, so entities found again in each 4-tick refresh are not added twice.
         */
        private final Set<LivingEntity> caught = new HashSet<>();

        private TornadoField(Vec3 position, Vec3 velocity, Entity owner, long expiresAt) {
            this.position = position;
            this.velocity = velocity;
            this.owner = owner;
            this.expiresAt = expiresAt;
        }
    }

    /**
     * The snapshot from onBowReleased. ricochet is the raw enchantment level, and totalArrows is
     * 1, 2, 3 or 10.
     */
    private record CapturedBowShot(long releaseTick, int totalArrows, boolean voidSong, boolean tracking,
                                   int ricochet, AmmoEffect ammoEffect) {
    }

    /**
     * Each value other than NONE matches one "renriren_" persistent tag written in
     * onArrowSpawn.
     */
    private enum AmmoEffect {
        /**
         * Ordinary ammunition, for which onArrowSpawn writes no ammo tag.
         */
        NONE,
        LADDER,
        FIRE_SPREADING,
        ENDER,
        BEE,
        SLIME,
        LIGHTNING,
        STRING,
        VOIDSONG,
        TORNADO,
        COBWEB,
        GROUNDING
    }
}
