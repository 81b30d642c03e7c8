// Stand-in for net.minecraft.nbt.ByteTag: a plain stand-in, not the real one.
package net.minecraft.nbt;

public record ByteTag(byte value) implements Tag {
    @Override
    public Tag m_6426_() {
        return this;
    }

    @Override
    public byte getId() {
        return 1;
    }
}
