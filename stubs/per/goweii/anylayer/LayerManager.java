/* Stand-in for the AnyLayer dialog library's listener types (see AnyLayer). */
package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

public class LayerManager {
    /** Animator creator: inAnim runs on the content when shown. */
    public interface IAnim {
        Animator inAnim(View view);

        Animator outAnim(View view);
    }

    /** Shown, then dismissed. */
    public interface OnVisibleChangeListener {
        void onShow(AnyLayer layer);

        void onDismiss(AnyLayer layer);
    }

    /** Binds the content once its view is created. */
    public interface IDataBinder {
        void bind(AnyLayer layer);
    }

    public interface OnLayerClickListener {
        void onClick(AnyLayer layer, View view);
    }
}
