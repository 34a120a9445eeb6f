/*
 * Connects a NewNoticeActivity layout to the activity's fields and sends clicks on six views to
 * the activity's single onClick(View). The constructor looks up each view by id under the given
 * root and casts it to the field's type. It keeps the clickable views in its own fields so unbind
 * can later remove their listeners. Last, it loads three string arrays from resources into the
 * activity. unbind undoes the bindings, and a second call throws IllegalStateException because
 * target is already null.
 */
package com.selverio.pgf.ldzg;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zyyoona7.wheel.WheelView;

public class NewNoticeActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields are filled. unbind sets it to null, which also marks the
     * binding as cleared.
     */
    public NewNoticeActivity target;
    /**
     * Each clickable view is kept here, apart from any typed field on the activity, so unbind can
     * clear its listener. This includes tvPageBack and tvSaveFrequency, which have no activity
     * field.
     */
    public View closeNoticeView;
    public View cardFrequencyView;
    public View sureView;
    public View resetFrequencyView;
    public View pageBackView;
    public View saveFrequencyView;

    @UiThread
    public NewNoticeActivity_ViewBinding(final NewNoticeActivity newNoticeActivity, View view) {
        this.target = newNoticeActivity;
        // findRequiredViewAsType fails when the id is absent from the root or the view is not of
        // the given class. The quoted text names the field in that error.
        newNoticeActivity.tvFrequency = (TextView) Utils.findRequiredViewAsType(view, R.id.tvFrequency, "field 'tvFrequency'", TextView.class);
        newNoticeActivity.wheelTypeView = (WheelView) Utils.findRequiredViewAsType(view, R.id.wheelTypeView, "field 'wheelTypeView'", WheelView.class);
        newNoticeActivity.wheelHourView = (WheelView) Utils.findRequiredViewAsType(view, R.id.wheelHourView, "field 'wheelHourView'", WheelView.class);
        newNoticeActivity.wheelMinuteView = (WheelView) Utils.findRequiredViewAsType(view, R.id.wheelMinuteView, "field 'wheelMinuteView'", WheelView.class);
        // Clickable views are first looked up untyped, so the same View can be cast into the
        // activity field and also get the listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.tvCloseNotice, "field 'tvCloseNotice' and method 'onClick'");
        newNoticeActivity.tvCloseNotice = (TextView) Utils.castView(findRequiredView, R.id.tvCloseNotice, "field 'tvCloseNotice'", TextView.class);
        this.closeNoticeView = findRequiredView;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
        // current one. The activity tells the six views apart by view id.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                newNoticeActivity.onClick(view2);
            }
        });
        newNoticeActivity.clChoose = (ConstraintLayout) Utils.findRequiredViewAsType(view, R.id.clChoose, "field 'clChoose'", ConstraintLayout.class);
        newNoticeActivity.ivBgView = (ImageView) Utils.findRequiredViewAsType(view, R.id.ivBgView, "field 'ivBgView'", ImageView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.cardFrequency, "field 'cardFrequency' and method 'onClick'");
        newNoticeActivity.cardFrequency = (LinearLayout) Utils.castView(findRequiredView2, R.id.cardFrequency, "field 'cardFrequency'", LinearLayout.class);
        this.cardFrequencyView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                newNoticeActivity.onClick(view2);
            }
        });
        newNoticeActivity.flTitle = (FrameLayout) Utils.findRequiredViewAsType(view, R.id.flTitle, "field 'flTitle'", FrameLayout.class);
        View findRequiredView3 = Utils.findRequiredView(view, R.id.tvSure, "field 'tvSure' and method 'onClick'");
        newNoticeActivity.tvSure = (TextView) Utils.castView(findRequiredView3, R.id.tvSure, "field 'tvSure'", TextView.class);
        this.sureView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                newNoticeActivity.onClick(view2);
            }
        });
        newNoticeActivity.tvDialogType = (TextView) Utils.findRequiredViewAsType(view, R.id.tvDialogType, "field 'tvDialogType'", TextView.class);
        newNoticeActivity.rvContent = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
        View findRequiredView4 = Utils.findRequiredView(view, R.id.tvResetFrequency, "field 'tvResetFrequency' and method 'onClick'");
        newNoticeActivity.tvResetFrequency = (TextView) Utils.castView(findRequiredView4, R.id.tvResetFrequency, "field 'tvResetFrequency'", TextView.class);
        this.resetFrequencyView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                newNoticeActivity.onClick(view2);
            }
        });
        // tvPageBack and tvSaveFrequency have no activity field, so only the listener is bound and
        // the description mentions just the method.
        View findRequiredView5 = Utils.findRequiredView(view, R.id.tvPageBack, "method 'onClick'");
        this.pageBackView = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                newNoticeActivity.onClick(view2);
            }
        });
        View findRequiredView6 = Utils.findRequiredView(view, R.id.tvSaveFrequency, "method 'onClick'");
        this.saveFrequencyView = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                newNoticeActivity.onClick(view2);
            }
        });
        // The arrays are read from the root view's context after all views are bound. unbind does
        // not clear them, so they stay on the activity.
        Resources resources = view.getContext().getResources();
        newNoticeActivity.frequencyPeriod = resources.getStringArray(R.array.frequency_period);
        newNoticeActivity.weeks = resources.getStringArray(R.array.frequency_week);
        newNoticeActivity.amPm = resources.getStringArray(R.array.frequency_am_pm);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewNoticeActivity newNoticeActivity = this.target;
        // A second unbind lands here, because target doubles as the bound flag.
        if (newNoticeActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Clearing these fields means the activity no longer holds view references after unbind.
        // Code on the activity must not touch them afterwards.
        newNoticeActivity.tvFrequency = null;
        newNoticeActivity.wheelTypeView = null;
        newNoticeActivity.wheelHourView = null;
        newNoticeActivity.wheelMinuteView = null;
        newNoticeActivity.tvCloseNotice = null;
        newNoticeActivity.clChoose = null;
        newNoticeActivity.ivBgView = null;
        newNoticeActivity.cardFrequency = null;
        newNoticeActivity.flTitle = null;
        newNoticeActivity.tvSure = null;
        newNoticeActivity.tvDialogType = null;
        newNoticeActivity.rvContent = null;
        newNoticeActivity.tvResetFrequency = null;
        // Each listener is removed before its view reference is dropped, so the view no longer
        // holds a callback into the activity.
        this.closeNoticeView.setOnClickListener(null);
        this.closeNoticeView = null;
        this.cardFrequencyView.setOnClickListener(null);
        this.cardFrequencyView = null;
        this.sureView.setOnClickListener(null);
        this.sureView = null;
        this.resetFrequencyView.setOnClickListener(null);
        this.resetFrequencyView = null;
        this.pageBackView.setOnClickListener(null);
        this.pageBackView = null;
        this.saveFrequencyView.setOnClickListener(null);
        this.saveFrequencyView = null;
    }
}
