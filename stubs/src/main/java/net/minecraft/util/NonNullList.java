// Stand-in for Minecraft 1.12.2's NonNullList: only what the Magmarok mod calls.
package net.minecraft.util;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/** A list that refuses null; withSize lists keep their size. */
public class NonNullList<E> extends AbstractList<E> {
    /**
     * remove and clear are not overridden, so they throw UnsupportedOperationException even on
     * create() lists, unlike Minecraft's NonNullList.
     */
    private final List<E> delegate;

    private NonNullList(List<E> delegate) {
        this.delegate = delegate;
    }

    public static <E> NonNullList<E> create() {
        return new NonNullList<E>(new ArrayList<E>());
    }

    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> withSize(int size, E fill) {
        Object[] items = new Object[size];
        Arrays.fill(items, Objects.requireNonNull(fill));
        return new NonNullList<E>((List<E>) Arrays.asList(items));
    }

    @Override
    public E get(int i) {
        return delegate.get(i);
    }

    @Override
    public E set(int i, E e) {
        return delegate.set(i, Objects.requireNonNull(e));
    }

    @Override
    public void add(int i, E e) {
        delegate.add(i, Objects.requireNonNull(e));
    }

    @Override
    public int size() {
        return delegate.size();
    }
}
