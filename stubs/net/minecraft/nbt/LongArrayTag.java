// Stand-in for net.minecraft.nbt.LongArrayTag: a plain stand-in, not the real one.
package net.minecraft.nbt;

import java.util.Arrays;

public final class LongArrayTag implements Tag {
    private final long[] values;

    public LongArrayTag(long[] values) {
        this.values = values;
    }

    public long[] values() {
        return values;
    }

    @Override
    public Tag m_6426_() {
        return new LongArrayTag(values.clone());
    }

    @Override
    public byte getId() {
        return 12;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LongArrayTag tag && Arrays.equals(values, tag.values);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values);
    }

    @Override
    public String toString() {
        // Plain Arrays form; the real tag prints SNBT such as [L;1L,2L].
        return Arrays.toString(values);
    }
}
