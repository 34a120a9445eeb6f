/* Stand-in for the AnyLayer dialog library's animator helpers (see AnyLayer): slide in from / out to the bottom. */
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimHelper {
    public static Animator createBottomInAnim(View view) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getResources().getDisplayMetrics().heightPixels, 0).setDuration(300);
    }

    public static Animator createBottomOutAnim(View view) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0, view.getResources().getDisplayMetrics().heightPixels).setDuration(300);
    }
}
