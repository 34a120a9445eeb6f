/* Stand-in for Realm's ordered collection (see io.realm.Realm): the list type query results are read as. */
package g.b;

import java.util.List;

public interface k_2<E> extends List<E> {
}
