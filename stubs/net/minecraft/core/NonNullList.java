// Stand-in for net.minecraft.core.NonNullList: a plain stand-in, not the real one.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;
    /**
     * Unused here: clear() empties the list, while the real one refills sized lists with this.
     */
    private final E fill;

    private NonNullList(List<E> list, E fill) { this.list = list; this.fill = fill; }

    public static <E> NonNullList<E> m_122779_() { return new NonNullList<>(new ArrayList<>(), null); }

    public static <E> NonNullList<E> withSize(int size, E fill) {
        return new NonNullList<>(new ArrayList<>(Collections.nCopies(size, Objects.requireNonNull(fill))), fill);
    }

    @Override public E get(int i) { return list.get(i); }
    @Override public E set(int i, E e) { return list.set(i, Objects.requireNonNull(e)); }
    @Override public void add(int i, E e) { list.add(i, Objects.requireNonNull(e)); }
    @Override public E remove(int i) { return list.remove(i); }
    @Override public int size() { return list.size(); }
}
