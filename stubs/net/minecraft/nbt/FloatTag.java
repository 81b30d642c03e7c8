// Stand-in for net.minecraft.nbt.FloatTag: a plain stand-in, not the real one.
package net.minecraft.nbt;

public record FloatTag(float value) implements Tag {
    @Override
    public Tag m_6426_() {
        return this;
    }

    @Override
    public byte getId() {
        return 5;
    }
}
