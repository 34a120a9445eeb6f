/* Stand-in for Realm's sort order (see io.realm.Realm). */
package g.b;

public enum z {
    ASCENDING,
    DESCENDING
}
