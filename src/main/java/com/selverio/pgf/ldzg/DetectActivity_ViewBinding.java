/*
 * Looks up DetectActivity's views in the given source view, stores them in its fields and routes
 * taps on tvCancel to target.onClick. unbind reverses this: it nulls every field it set and
 * detaches the click listener. Because target is cleared on the first call, a second unbind throws
 * IllegalStateException.
 */
package com.selverio.pgf.ldzg;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.selverio.pgf.ldzg.view.CircleBarView;
import com.selverio.pgf.ldzg.view.CircleCameraPreview;

/**
 * Binds the ring, the preview, the texts and the chart, and the tvCancel click.
 */
public class DetectActivity_ViewBinding implements Unbinder {
    public DetectActivity target;
    public View cancelView;

    @UiThread
    public DetectActivity_ViewBinding(final DetectActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted string names the field in that error.
        target.circleBarView = Utils.findRequiredViewAsType(source, R.id.circleBarView, "field 'circleBarView'", CircleBarView.class);
        target.circleCameraPreview = Utils.findRequiredViewAsType(source, R.id.cameraPreview, "field 'circleCameraPreview'", CircleCameraPreview.class);
        // tvCancel is fetched once as a plain View, so the same reference gets the listener and is
        // kept in cancelView for unbind.
        View view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        this.cancelView = view;
        // ButterKnife's debouncing listener ignores taps that arrive before the previous click has
        // been handled, so a rapid double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tvDetectState = Utils.findRequiredViewAsType(source, R.id.tvDetectState, "field 'tvDetectState'", TextView.class);
        target.tvBeatCount = Utils.findRequiredViewAsType(source, R.id.tvBeatCount, "field 'tvBeatCount'", TextView.class);
        target.lnBeatsCount = Utils.findRequiredViewAsType(source, R.id.lnBeatsCount, "field 'lnBeatsCount'", LinearLayout.class);
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetectActivity target = this.target;
        // A null target is the "already unbound" state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.circleBarView = null;
        target.circleCameraPreview = null;
        target.tvCancel = null;
        target.tvDetectState = null;
        target.tvBeatCount = null;
        target.lnBeatsCount = null;
        target.lineChart = null;

        // cancelView exists only so the listener can be detached here.
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
