/* Stand-in for the AnyLayer dialog library's listener types (see g_2). */
package n.a.a;

import android.animation.Animator;
import android.view.View;

public class i_2 {
    /** Animator creator: inAnim runs on the content when shown. */
    public interface m_2 {
        Animator inAnim(View view);

        Animator outAnim(View view);
    }

    /** a: shown, b: dismissed. */
    public interface p {
        void a(g_2 layer);

        void b(g_2 layer);
    }

    /** Binds the content once its view is created. */
    public interface e {
        void a(g_2 layer);
    }

    public interface h {
        void a(g_2 layer, View view);
    }
}
