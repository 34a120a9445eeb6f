/*
 * Stand-in for Realm's query results (see io.realm.Realm): a live list, found again from the store
 * on every read; a() deletes all of them from the store, b(i) the i-th.
 */
package g.b;

import java.util.AbstractList;
import java.util.List;
import java.util.function.Supplier;

public class w<E> extends AbstractList<E> implements k_2<E> {
    final List<Object> store;
    final Supplier<List<E>> query;

    public w(List<Object> store, Supplier<List<E>> query) {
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

    public void a() {
        store.removeAll(query.get());
    }

    public void b(int index) {
        store.remove(get(index));
    }
}
