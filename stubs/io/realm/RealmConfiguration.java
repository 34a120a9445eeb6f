/* Stand-in for Realm's configuration (see Realm): the store's file name in the files dir; built by its Builder. */
package io.realm;

public class RealmConfiguration {
    public final String name;

    RealmConfiguration(String name) {
        this.name = name;
    }

    public static class Builder {
        String name = "default.realm";

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
