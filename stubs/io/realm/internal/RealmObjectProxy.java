/* Stand-in for Realm's generated-proxy interface (see io.realm.Realm): no proxies are made here. */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
