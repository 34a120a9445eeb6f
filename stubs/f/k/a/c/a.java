// Stand-in for the com.ms Banner library (not served): makes the view of one banner page.
package f.k.a.c;

import android.content.Context;
import android.view.View;

public interface a<T> {
    View a(Context context, int position, T data);
}
