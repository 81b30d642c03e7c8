// Stand-in for net.minecraft.nbt.Tag: a plain stand-in, not the real one.
package net.minecraft.nbt;

public interface Tag {
    Tag m_6426_();

    byte getId();
}
