// Stand-in for net.minecraft.world.entity.Entity: a plain stand-in, not the real one.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/** An entity moves with collision against solid blocks, burns, and keeps persistent data. */
public abstract class Entity {
    public float f_19789_;
    public int f_19797_;
    protected final SynchedEntityData f_19804_;
    public boolean f_19812_;
    public boolean f_19862_;
    public boolean f_19863_;
    public boolean f_19864_;
    private final EntityType<?> type;
    private Level level;
    private double x, y, z;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot, xRot;
    private boolean onGround;
    private boolean removed;
    private boolean noGravity;
    private boolean shiftKeyDown;
    private boolean wasTouchingWater;
    private int remainingFireTicks;
    private UUID uuid = UUID.randomUUID();
    private CompoundTag persistentData;
    public String team;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    public void setLevel(Level level) { this.level = level; }
    public Level m_9236_() { return level; }
    public EntityType<?> m_6095_() { return type; }
    public UUID m_20148_() { return uuid; }
    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public double m_20188_() { return y + getEyeHeight(); }
    public float getEyeHeight() { return type.getHeight() * 0.85F; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }
    public BlockPos m_20183_() { return BlockPos.m_274446_(m_20182_()); }
    public AABB m_20191_() {
        double half = type.getWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }
    public double m_20238_(Vec3 p) { return m_20182_().m_82557_(p); }
    public double m_20280_(Entity other) { return m_20238_(other.m_20182_()); }

    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void m_146884_(Vec3 p) { m_6034_(p.f_82479_, p.f_82480_, p.f_82481_); }
    public void m_6027_(double x, double y, double z) { m_6034_(x, y, z); }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) { m_6034_(x, y, z); setRot(yRot, xRot); }
    public void m_6021_(double x, double y, double z) { m_6027_(x, y, z); }
    public void setRot(float yRot, float xRot) { this.yRot = yRot; this.xRot = xRot; }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { deltaMovement = motion; }
    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }
    public boolean m_20068_() { return noGravity; }
    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
    public boolean m_20096_() { return onGround; }
    public void m_183634_() { f_19789_ = 0; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
    public boolean m_5833_() { return false; }
    /**
     * Allies are those with an equal team string; Minecraft compares scoreboard teams instead.
     */
    public boolean m_7307_(Entity other) { return team != null && other != null && team.equals(other.team); }
    public Component m_7755_() { return Component.m_237115_(type.getDescriptionId()); }

    public boolean m_213877_() { return removed; }
    public boolean m_6084_() { return !removed; }
    public void m_146870_() { removed = true; }
    public void m_6074_() { removed = true; }
    public boolean m_6469_(DamageSource source, float amount) { return false; }

    public void m_20254_(int seconds) { remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }
    public int getRemainingFireTicks() { return remainingFireTicks; }
    public boolean isOnFire() { return remainingFireTicks > 0 && !type.fireImmune(); }

    /** The water state the entity's own tick last found; false before its first tick. */
    public boolean m_20069_() { return wasTouchingWater; }

    /** True when any water block overlaps the entity; kept for m_20069_. */
    public boolean m_20073_() {
        AABB box = m_20191_();
        wasTouchingWater = false;
        for (int bx = (int) Math.floor(box.minX); bx <= Math.floor(box.maxX); bx++)
            for (int by = (int) Math.floor(box.minY); by <= Math.floor(box.maxY); by++)
                for (int bz = (int) Math.floor(box.minZ); bz <= Math.floor(box.maxZ); bz++)
                    if (level.m_8055_(new BlockPos(bx, by, bz)).m_60713_(Blocks.WATER)) wasTouchingWater = true;
        if (wasTouchingWater) remainingFireTicks = 0;
        return wasTouchingWater;
    }

    public void m_8119_() { baseTick(); }

    /** Burning (1 damage a second to the living) and the water check. */
    public void baseTick() {
        // Fire comes before the water check, so an entity in water can still burn this tick, and a
        // fire-immune one loses one fire tick; Minecraft checks water first and takes four ticks
        // from the fire-immune.
        if (remainingFireTicks > 0) {
            if (remainingFireTicks % 20 == 0 && !type.fireImmune()) m_6469_(level.m_269111_().named("onFire"), 1.0F);
            remainingFireTicks--;
        }
        m_20073_();
    }

    /** Moves by delta, stopped by solid blocks one axis at a time (y, x, z), then touches the blocks inside. */
    public void m_6478_(MoverType type, Vec3 delta) {
        // x always clips before z and the entity never steps up; Minecraft clips the larger
        // horizontal move first and lets entities with a step height climb low ledges.
        AABB box = m_20191_();
        double dy = clip(box, 1, delta.f_82480_);
        box = box.m_82383_(new Vec3(0, dy, 0));
        double dx = clip(box, 0, delta.f_82479_);
        box = box.m_82383_(new Vec3(dx, 0, 0));
        double dz = clip(box, 2, delta.f_82481_);
        f_19862_ = dx != delta.f_82479_ || dz != delta.f_82481_;
        f_19863_ = dy != delta.f_82480_;
        onGround = f_19863_ && delta.f_82480_ < 0;
        m_6034_(x + dx, y + dy, z + dz);
        deltaMovement = new Vec3(dx != delta.f_82479_ ? 0 : deltaMovement.f_82479_, f_19863_ ? 0 : deltaMovement.f_82480_,
                dz != delta.f_82481_ ? 0 : deltaMovement.f_82481_);
        if (onGround) f_19789_ = 0; else if (dy < 0) f_19789_ -= (float) dy;
        checkInsideBlocks();
    }

    private double clip(AABB box, int axis, double d) {
        if (d == 0) return 0;
        double[] lo = {box.minX, box.minY, box.minZ};
        double[] hi = {box.maxX, box.maxY, box.maxZ};
        double from = d > 0 ? hi[axis] : lo[axis] + d;
        double to = d > 0 ? hi[axis] + d : lo[axis];
        int[] min = new int[3];
        int[] max = new int[3];
        for (int a = 0; a < 3; a++) {
            min[a] = (int) Math.floor((a == axis ? from : lo[a]) + 1.0E-7);
            max[a] = (int) Math.ceil((a == axis ? to : hi[a]) - 1.0E-7) - 1;
        }
        for (int bx = min[0]; bx <= max[0]; bx++) {
            for (int by = min[1]; by <= max[1]; by++) {
                for (int bz = min[2]; bz <= max[2]; bz++) {
                    if (!level.m_8055_(new BlockPos(bx, by, bz)).isSolid()) continue;
                    double blockLo = axis == 0 ? bx : axis == 1 ? by : bz;
                    if (d > 0 && blockLo >= hi[axis] - 1.0E-7) d = Math.min(d, blockLo - hi[axis]);
                    else if (d < 0 && blockLo + 1 <= lo[axis] + 1.0E-7) d = Math.max(d, blockLo + 1 - lo[axis]);
                }
            }
        }
        return d;
    }

    /** Every block the entity's box is inside hears m_7892_. */
    protected void checkInsideBlocks() {
        AABB box = m_20191_().m_82400_(-1.0E-7);
        for (int bx = (int) Math.floor(box.minX); bx <= Math.floor(box.maxX); bx++)
            for (int by = (int) Math.floor(box.minY); by <= Math.floor(box.maxY); by++)
                for (int bz = (int) Math.floor(box.minZ); bz <= Math.floor(box.maxZ); bz++) {
                    BlockPos pos = new BlockPos(bx, by, bz);
                    BlockState state = level.m_8055_(pos);
                    state.m_60734_().m_7892_(state, level, pos, this);
                }
    }

    /**
     * Rotation, fall distance, air and the other keys Minecraft writes are left out, so they do
     * not survive a save and load.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128365_("Pos", doubles(x, y, z));
        tag.m_128365_("Motion", doubles(deltaMovement.f_82479_, deltaMovement.f_82480_, deltaMovement.f_82481_));
        tag.m_128362_("UUID", uuid);
        tag.m_128405_("Fire", remainingFireTicks);
        tag.m_128379_("NoGravity", noGravity);
        if (persistentData != null) tag.m_128365_("ForgeData", persistentData.m_6426_());
        m_7380_(tag);
        return tag;
    }

    public boolean m_20223_(CompoundTag tag) {
        // Any removal stops the save here; Minecraft still saves an entity removed only because
        // its chunk unloaded.
        if (removed) return false;
        tag.m_128359_("id", ForgeRegistries.ENTITY_TYPES.getKey(type).toString());
        m_20240_(tag);
        return true;
    }

    public void m_20258_(CompoundTag tag) {
        ListTag pos = tag.m_128437_("Pos", 6);
        m_6034_(number(pos, 0), number(pos, 1), number(pos, 2));
        ListTag motion = tag.m_128437_("Motion", 6);
        m_20334_(number(motion, 0), number(motion, 1), number(motion, 2));
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        remainingFireTicks = tag.m_128451_("Fire");
        noGravity = tag.m_128471_("NoGravity");
        if (tag.m_128425_("ForgeData", 10)) persistentData = tag.m_128469_("ForgeData");
        m_7378_(tag);
    }

    private static ListTag doubles(double... values) {
        ListTag list = new ListTag();
        for (double value : values) list.add(new DoubleTag(value));
        return list;
    }

    private static double number(ListTag list, int index) {
        return index < list.size() && list.get(index) instanceof DoubleTag tag ? tag.value() : 0.0;
    }

    @Override
    public String toString() { return getClass().getSimpleName() + "[" + type + " at " + m_20182_() + "]"; }
}
