/*
 * Binds ProVipActivity's two price TextViews and sends clicks on the back icon, restore and buy
 * views to its onClick(View). It keeps those three views so unbind can detach their listeners.
 * unbind clears the activity's price fields and throws if the bindings were already cleared.
 */
package com.selverio.pgf.ldzg;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProVipActivity_ViewBinding implements Unbinder {
    public ProVipActivity target;
    /**
     * These views are held only for listener removal in unbind, since the activity has no fields
     * for them.
     */
    public View pageBackView;
    public View restoreView;
    public View openProNowView;

    @UiThread
    public ProVipActivity_ViewBinding(final ProVipActivity proVipActivity, View view) {
        this.target = proVipActivity;
        proVipActivity.tvPayMoney = (TextView) Utils.findRequiredViewAsType(view, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
        proVipActivity.tvOriginalPrice = (TextView) Utils.findRequiredViewAsType(view, R.id.tvOriginalPrice, "field 'tvOriginalPrice'", TextView.class);
        // All three views share one handler, and ProVipActivity.onClick tells them apart by id.
        View findRequiredView = Utils.findRequiredView(view, R.id.ivPageBack, "method 'onClick'");
        this.pageBackView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                proVipActivity.onClick(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tvRestore, "method 'onClick'");
        this.restoreView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                proVipActivity.onClick(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.tvOpenProNow, "method 'onClick'");
        this.openProNowView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                proVipActivity.onClick(view2);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProVipActivity proVipActivity = this.target;
        if (proVipActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // After this the activity's price fields are null, so the activity must not touch them
        // past unbind.
        this.target = null;
        proVipActivity.tvPayMoney = null;
        proVipActivity.tvOriginalPrice = null;
        this.pageBackView.setOnClickListener(null);
        this.pageBackView = null;
        this.restoreView.setOnClickListener(null);
        this.restoreView = null;
        this.openProNowView.setOnClickListener(null);
        this.openProNowView = null;
    }
}
