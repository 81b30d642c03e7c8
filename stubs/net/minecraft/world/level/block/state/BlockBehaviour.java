// Stand-in for net.minecraft.world.level.block.state.BlockBehaviour: a plain stand-in, not the real one.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.SoundType;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public Properties properties() { return properties; }

    /**
     * The body is empty here; Minecraft's base method removes the block entity when the block
     * changes.
     */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
    }

    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level,
            BlockPos pos, BlockPos neighborPos) {
        return state;
    }

    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
    }

    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) { return true; }

    public static class Properties {
        public boolean solid = true;
        public boolean replaceable;
        public float explosionResistance;
        public SoundType soundType = SoundType.STONE;
        public boolean occludes = true;

        public static Properties of() { return new Properties(); }

        public static Properties m_60926_(BlockBehaviour block) {
            Properties copy = new Properties();
            copy.solid = block.properties.solid;
            copy.replaceable = block.properties.replaceable;
            copy.explosionResistance = block.properties.explosionResistance;
            copy.soundType = block.properties.soundType;
            copy.occludes = block.properties.occludes;
            return copy;
        }

        public Properties m_60918_(SoundType sound) { soundType = sound; return this; }
        public Properties m_60955_() { occludes = false; return this; }
        /**
         * Only explosion resistance is set here; Minecraft's strength also sets the destroy time.
         */
        public Properties m_60978_(float strength) { explosionResistance = strength; return this; }
        public Properties nonSolid() { solid = false; return this; }
        public Properties replaceable() { replaceable = true; solid = false; return this; }
    }
}
