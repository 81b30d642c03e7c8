// Stand-in for net.minecraft.world.level.block.state.BlockState: a plain stand-in, not the real one.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Object> values;

    public BlockState(Block block, Map<Property<?>, Object> values) {
        this.block = block;
        this.values = values;
    }

    public Block m_60734_() { return block; }
    public boolean m_60713_(Block other) { return block == other; }
    public boolean m_247087_() { return block.properties().replaceable; }
    public boolean isSolid() { return block.properties().solid; }
    public boolean m_60710_(LevelReader level, BlockPos pos) { return block.m_7898_(this, level, pos); }

    @SuppressWarnings("unchecked")
    public <T> T m_61143_(Property<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return (T) values.get(property);
    }

    /** A block's state definition is the properties of its default state; a new one may only be added there. */
    public <T, V extends T> BlockState m_61124_(Property<T> property, V value) {
        // Unlike Minecraft, a new property is accepted before the default state exists, and values
        // are not checked against allowed ones.
        if (!values.containsKey(property) && block.hasDefaultState()) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        }
        // Each call makes a new state here, where Minecraft returns a shared one.
        Map<Property<?>, Object> copy = new LinkedHashMap<>(values);
        copy.put(property, value);
        return new BlockState(block, copy);
    }

    @Override
    public boolean equals(Object o) { return o instanceof BlockState s && s.block == block && s.values.equals(values); }

    @Override
    public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }

    @Override
    public String toString() { return block + (values.isEmpty() ? "" : values.toString()); }
}
