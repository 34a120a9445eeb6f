/* Stand-in for Realm's stored-object base class (see Realm): stored objects are plain instances. */
package io.realm;

public abstract class RealmObject {
}
