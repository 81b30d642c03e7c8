// Stand-in for net.minecraft.nbt.LongTag: a plain stand-in, not the real one.
package net.minecraft.nbt;

public record LongTag(long value) implements Tag {
    @Override
    public Tag m_6426_() {
        return this;
    }

    @Override
    public byte getId() {
        return 4;
    }
}
