// Stand-in for the maker's ad SDK helper whose b(context) gives initAd its channel flag: no ad channel is open here.
package f.j.a.a.v1;

import android.content.Context;

public class o {
    public static boolean b(Context context) {
        return false;
    }
}
