/* Stand-in for Realm's configuration (see io.realm.Realm): the store's file name in the files dir; built by p.a. */
package g.b;

public class p {
    public final String name;

    p(String name) {
        this.name = name;
    }

    public static class a {
        String name = "default.realm";

        public a c(String name) {
            this.name = name;
            return this;
        }

        public p a() {
            return new p(name);
        }
    }
}
