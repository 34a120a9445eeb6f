/*
 * Binds tvCopyright and the back icon of PrecautionsActivity, and sends back clicks to the
 * activity's no-argument onClick. unbind undoes both and throws if it is called after the bindings
 * were already cleared.
 */
package com.selverio.pgf.ldzg;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PrecautionsActivity_ViewBinding implements Unbinder {
    public PrecautionsActivity target;
    /**
     * The back icon is kept only so unbind can remove its listener, since the activity has no
     * field for it.
     */
    public View pageBackView;

    @UiThread
    public PrecautionsActivity_ViewBinding(final PrecautionsActivity precautionsActivity, View view) {
        this.target = precautionsActivity;
        precautionsActivity.tvCopyright = (TextView) Utils.findRequiredViewAsType(view, R.id.tvCopyright, "field 'tvCopyright'", TextView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.ivPageBack, "method 'onClick'");
        this.pageBackView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // The clicked view is dropped because the activity's onClick takes no argument.
                precautionsActivity.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrecautionsActivity precautionsActivity = this.target;
        // A second unbind finds target null and throws.
        if (precautionsActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // After this the activity's tvCopyright is null, so the activity must not use it past
        // unbind.
        precautionsActivity.tvCopyright = null;
        this.pageBackView.setOnClickListener(null);
        this.pageBackView = null;
    }
}
