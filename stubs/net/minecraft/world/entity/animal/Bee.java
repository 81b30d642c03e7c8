// Stand-in for net.minecraft.world.entity.animal.Bee: a plain stand-in, not the real one.
package net.minecraft.world.entity.animal;

import java.util.UUID;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/** A flying mob whose anger at a target runs down tick by tick. */
public class Bee extends Mob {
    private UUID angerTarget;
    private int angerTime;

    public Bee(EntityType<? extends Bee> type, Level level) {
        super(type, level);
        m_20242_(true);
    }

    public void m_6925_(UUID target) { angerTarget = target; }
    public void m_7870_(int ticks) { angerTime = ticks; }
    public UUID getPersistentAngerTarget() { return angerTarget; }

    @Override
    protected void aiStep() {
        if (angerTime > 0 && --angerTime == 0) angerTarget = null;
        super.aiStep();
    }
}
