/* Stand-in for the AnyLayer dialog library's animator helpers (see g_2): slide in from / out to the bottom. */
package n.a.a;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class f_2 {
    public static Animator c(View view) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getResources().getDisplayMetrics().heightPixels, 0).setDuration(300);
    }

    public static Animator d(View view) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0, view.getResources().getDisplayMetrics().heightPixels).setDuration(300);
    }
}
