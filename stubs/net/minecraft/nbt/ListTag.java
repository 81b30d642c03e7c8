// Stand-in for net.minecraft.nbt.ListTag: a plain stand-in, not the real one.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> elements = new ArrayList<>();
    private byte elementType;

    /** Id of the element type; 0 while the list has never held an element. */
    public byte getElementType() {
        return elementType;
    }

    public CompoundTag m_128728_(int index) {
        return index >= 0 && index < elements.size() && elements.get(index) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    @Override
    public Tag get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public void add(int index, Tag tag) {
        checkType(tag);
        elements.add(index, tag);
    }

    @Override
    public Tag set(int index, Tag tag) {
        checkType(tag);
        return elements.set(index, tag);
    }

    @Override
    public Tag remove(int index) {
        // The element type is kept after the last element goes; the real list resets it to 0.
        return elements.remove(index);
    }

    private void checkType(Tag tag) {
        if (elements.isEmpty()) {
            elementType = tag.getId();
        } else if (tag.getId() != elementType) {
            throw new UnsupportedOperationException("Cannot put a tag of type " + tag.getId() + " in a list of type " + elementType);
        }
    }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag tag : elements) copy.add(tag.m_6426_());
        return copy;
    }

    @Override
    public byte getId() {
        return 9;
    }
}
