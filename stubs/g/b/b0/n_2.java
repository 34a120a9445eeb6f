/* Stand-in for Realm's generated-proxy interface (see io.realm.Realm): no proxies are made here. */
package g.b.b0;

public interface n_2 {
    void a();
}
