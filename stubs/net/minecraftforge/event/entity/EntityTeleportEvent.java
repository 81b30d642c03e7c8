// Stand-in for net.minecraftforge.event.entity.EntityTeleportEvent: a plain stand-in, not the real one.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class EntityTeleportEvent extends EntityEvent {
    /**
     * These are final here; Forge's event has setters so that handlers can move the target.
     */
    private final double targetX, targetY, targetZ;

    public EntityTeleportEvent(Entity entity, double x, double y, double z) {
        super(entity);
        targetX = x;
        targetY = y;
        targetZ = z;
    }

    public double getTargetX() { return targetX; }
    public double getTargetY() { return targetY; }
    public double getTargetZ() { return targetZ; }

    public static class EnderEntity extends EntityTeleportEvent {
        public EnderEntity(LivingEntity entity, double x, double y, double z) { super(entity, x, y, z); }
    }
}
