/*
 * Stand-in for Realm's query (see Realm): equal-to filters and a sort on the stored objects' public
 * fields, read by reflection. findAll() gives live results: they are found again on every read.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * Filters by equality on the class's public fields, then sorts. Unlike Realm, fields are read by
 * reflection, so a non-public field throws, and a boxed value must match the field's type (an int
 * field never equals a long value here).
 */
public class RealmQuery<E> {
    final Realm realm;
    final Class<E> cls;
    final List<Object[]> equal = new ArrayList<>();
    Comparator<E> order;

    RealmQuery(Realm realm, Class<E> cls) {
        this.realm = realm;
        this.cls = cls;
    }

    public RealmQuery<E> equalTo(String field, long value) {
        equal.add(new Object[]{field, value});
        return this;
    }

    public RealmQuery<E> equalTo(String field, int value) {
        equal.add(new Object[]{field, value});
        return this;
    }

    public RealmQuery<E> equalTo(String field, boolean value) {
        equal.add(new Object[]{field, value});
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String field, Sort sort) {
        Comparator<E> c = (a, b) -> ((Comparable) value(a, field)).compareTo(value(b, field));
        order = sort == Sort.DESCENDING ? c.reversed() : c;
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm.list(cls), this::find);
    }

    public E findFirst() {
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
