/*
 * Stand-in for Realm's query results (see Realm): a live list, found again from the store
 * on every read; deleteAllFromRealm() deletes all of them from the store, deleteFromRealm(i) the i-th.
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;
import java.util.function.Supplier;

public class RealmResults<E> extends AbstractList<E> {
    final List<Object> store;
    final Supplier<List<E>> query;

    public RealmResults(List<Object> store, Supplier<List<E>> query) {
        this.store = store;
        this.query = query;
    }

    @Override
    public E get(int index) {
        return query.get().get(index);
    }

    @Override
    public int size() {
        return query.get().size();
    }

    public boolean deleteAllFromRealm() {
        return store.removeAll(query.get());
    }

    public void deleteFromRealm(int index) {
        store.remove(get(index));
    }
}
