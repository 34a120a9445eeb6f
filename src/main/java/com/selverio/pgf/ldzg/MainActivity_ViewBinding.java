/*
 * Binds MainActivity's view fields and tab clicks by looking up each view id in the source view
 * and assigning it to the activity's public field. It then attaches a DebouncingOnClickListener to
 * each of the four tab containers, and each listener forwards to MainActivity.onClick. unbind
 * undoes this by clearing the fields and the listeners; it may run only once per binding.
 */
package com.selverio.pgf.ldzg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selverio.pgf.ldzg.view.CustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; null means the bindings are gone, and a second
     * unbind then throws.
     */
    public MainActivity target;

    /**
     * References to the four clickable tab containers are kept so unbind can remove their
     * listeners later.
     */
    public View lnDetectView;
    public View lnAnalysisView;
    public View lnHistoryView;
    public View lnSettingView;

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing id or a wrong type fails at once, and the message
        // uses the quoted field or method description.
        target.ivDetect = Utils.findRequiredViewAsType(source, R.id.ivDetect, "field 'ivDetect'", ImageView.class);
        target.tvDetect = Utils.findRequiredViewAsType(source, R.id.tvDetect, "field 'tvDetect'", TextView.class);
        target.ivAnalysis = Utils.findRequiredViewAsType(source, R.id.ivAnalysis, "field 'ivAnalysis'", ImageView.class);
        target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tvAnalysis, "field 'tvAnalysis'", TextView.class);
        target.ivHistory = Utils.findRequiredViewAsType(source, R.id.ivHistory, "field 'ivHistory'", ImageView.class);
        target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", TextView.class);
        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
        target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tvSetting, "field 'tvSetting'", TextView.class);
        target.lnBottom = Utils.findRequiredViewAsType(source, R.id.lnBottom, "field 'lnBottom'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
        target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
        view = Utils.findRequiredView(source, R.id.lnDetect, "method 'onClick'");
        lnDetectView = view;
        // The debouncing listener ignores taps that come too quickly after one another, so a rapid
        // double tap calls onClick, and selectTab, once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnAnalysis, "method 'onClick'");
        lnAnalysisView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnHistory, "method 'onClick'");
        lnHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lnSetting, "method 'onClick'");
        lnSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // Reading and then nulling target first makes a repeated unbind fail right away with
        // "Bindings already cleared."
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDetect = null;
        target.tvDetect = null;
        target.ivAnalysis = null;
        target.tvAnalysis = null;
        target.ivHistory = null;
        target.tvHistory = null;
        target.ivSetting = null;
        target.tvSetting = null;
        target.lnBottom = null;
        target.viewPager = null;
        target.viewTag = null;

        // Removing each listener drops its reference back to the activity before the stored view
        // reference is cleared.
        lnDetectView.setOnClickListener(null);
        lnDetectView = null;
        lnAnalysisView.setOnClickListener(null);
        lnAnalysisView = null;
        lnHistoryView.setOnClickListener(null);
        lnHistoryView = null;
        lnSettingView.setOnClickListener(null);
        lnSettingView = null;
    }
}
