/*
 * Stand-in for Realm's query (see Realm): equal-to filters and a sort on the stored objects' public
 * fields, read by reflection. i() gives live results: they are found again on every read.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import g.b.w;
import g.b.z;

public class RealmQuery<E> {
    final Realm realm;
    final Class<E> cls;
    final List<Object[]> equal = new ArrayList<>();
    Comparator<E> order;

    RealmQuery(Realm realm, Class<E> cls) {
        this.realm = realm;
        this.cls = cls;
    }

    public RealmQuery<E> e(String field, long value) {
        equal.add(new Object[]{field, value});
        return this;
    }

    public RealmQuery<E> d(String field, int value) {
        equal.add(new Object[]{field, value});
        return this;
    }

    public RealmQuery<E> c(String field, boolean value) {
        equal.add(new Object[]{field, value});
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> o(String field, z sort) {
        Comparator<E> c = (a, b) -> ((Comparable) value(a, field)).compareTo(value(b, field));
        order = sort == z.DESCENDING ? c.reversed() : c;
        return this;
    }

    public w<E> i() {
        return new w<>(realm.list(cls), this::find);
    }

    public E j() {
        List<E> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    List<E> find() {
        List<E> found = new ArrayList<>();
        all:
        for (Object o : realm.list(cls)) {
            for (Object[] f : equal) if (!Objects.equals(value(o, (String) f[0]), f[1])) continue all;
            found.add(cls.cast(o));
        }
        if (order != null) found.sort(order);
        return found;
    }

    Object value(Object o, String field) {
        try {
            return cls.getField(field).get(o);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
