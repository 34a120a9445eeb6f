/* Stand-in for Realm's stored-object base class (see io.realm.Realm): stored objects are plain instances. */
package g.b;

public abstract class t {
}
