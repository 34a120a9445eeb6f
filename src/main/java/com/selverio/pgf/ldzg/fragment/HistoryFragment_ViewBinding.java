/*
 * Binds a HistoryFragment's views from a root view. The constructor looks up five required views
 * by id and stores them in the fragment's fields. Two of those views get debouncing click
 * listeners that forward to the fragment's onClick. unbind undoes all of this and may run only
 * once.
 */
package com.selverio.pgf.ldzg.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selverio.pgf.ldzg.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class HistoryFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public HistoryFragment target;

    /**
     * These fields exist only so unbind can remove the click listeners from these two views.
     */
    public View clOpenProView;
    public View ivDeleteView;

    @UiThread
    public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong class makes these lookups throw
        // IllegalStateException naming the field, so a layout without any of these views fails at
        // bind time.
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", SwipeRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.clOpenPro, "field 'clOpenPro' and method 'onClick'");
        target.clOpenPro = Utils.castView(view, R.id.clOpenPro, "field 'clOpenPro'", ConstraintLayout.class);
        clOpenProView = view;
        // The debouncing listener drops clicks that arrive, on this or any other debounced view,
        // before the main thread runs a reset it posts after each accepted click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lnEmpty = Utils.findRequiredViewAsType(source, R.id.lnEmpty, "field 'lnEmpty'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onClick'");
        target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
        ivDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.flBannerAd = Utils.findRequiredViewAsType(source, R.id.flBannerAd, "field 'flBannerAd'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later call hit the check above.
        this.target = null;

        target.rvContent = null;
        target.clOpenPro = null;
        target.lnEmpty = null;
        target.ivDelete = null;
        target.flBannerAd = null;

        // Removing each listener releases the fragment it captured when it was created.
        clOpenProView.setOnClickListener(null);
        clOpenProView = null;
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
    }
}
