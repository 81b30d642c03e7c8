// Stand-in for net.minecraft.world.level.block.PressurePlateBlock: a plain stand-in, not the real one.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class PressurePlateBlock extends Block {
    public static final BooleanProperty f_55249_ = new BooleanProperty("powered");

    public PressurePlateBlock(Sensitivity sensitivity, Properties properties, BlockSetType type) {
        super(properties.nonSolid());
        m_49959_(m_49966_().m_61124_(f_55249_, false));
    }

    /** An entity inside presses the plate. */
    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Unlike Minecraft, this stub ignores sensitivity, never turns the plate off again and
        // updates no neighbours.
        if (!level.m_5776_() && !state.m_61143_(f_55249_)) {
            level.m_7731_(pos, state.m_61124_(f_55249_, true), 3);
        }
    }

    public enum Sensitivity {
        EVERYTHING, MOBS
    }
}
