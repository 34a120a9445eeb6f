/*
 * Binds DetectFragment's fields and click handlers to an inflated layout and later releases them.
 * The constructor looks up each required view by id and stores it in the fragment's field. It
 * routes clicks on five views to DetectFragment.onClick, which switches on the view id, and keeps
 * its own references to those five so that unbind can detach their listeners. unbind may run only
 * once: it clears the fragment's fields and the listeners, and a second call throws.
 */
package com.selverio.pgf.ldzg.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selverio.pgf.ldzg.R;

public class DetectFragment_ViewBinding implements Unbinder {
    public DetectFragment target;

    public View viewIvPro;
    public View viewIvProTip;
    public View viewIvQuestion;
    public View viewFlStartDetect;
    public View viewIvVideoAd;

    @UiThread
    public DetectFragment_ViewBinding(final DetectFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error naming the given description when the id is missing from
        // the layout.
        target.ivHeart = Utils.findRequiredViewAsType(source, R.id.ivHeart, "field 'ivHeart'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ivPro, "field 'ivPro' and method 'onClick'");
        target.ivPro = Utils.castView(view, R.id.ivPro, "field 'ivPro'", ImageView.class);
        viewIvPro = view;
        // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivProTip, "field 'ivProTip' and method 'onClick'");
        target.ivProTip = Utils.castView(view, R.id.ivProTip, "field 'ivProTip'", ImageView.class);
        viewIvProTip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvPro = Utils.findRequiredViewAsType(source, R.id.tvPro, "field 'tvPro'", TextView.class);
        target.tvStartDetect = Utils.findRequiredViewAsType(source, R.id.tvStartDetect, "field 'tvStartDetect'", TextView.class);
        target.flView = Utils.findRequiredViewAsType(source, R.id.flView, "field 'flView'", FrameLayout.class);
        // ivQuestion, flStartDetect and ivVideoAd have no field in the fragment; only their view
        // references are kept here, so unbind can clear their listeners.
        view = Utils.findRequiredView(source, R.id.ivQuestion, "method 'onClick'");
        viewIvQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.flStartDetect, "method 'onClick'");
        viewFlStartDetect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivVideoAd, "method 'onClick'");
        viewIvVideoAd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DetectFragment target = this.target;
        // target is nulled before anything else, so any later call fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHeart = null;
        target.ivPro = null;
        target.ivProTip = null;
        target.tvPro = null;
        target.tvStartDetect = null;
        target.flView = null;

        // Clearing the listeners stops the views from holding the anonymous listeners, which
        // reference the fragment.
        viewIvPro.setOnClickListener(null);
        viewIvPro = null;
        viewIvProTip.setOnClickListener(null);
        viewIvProTip = null;
        viewIvQuestion.setOnClickListener(null);
        viewIvQuestion = null;
        viewFlStartDetect.setOnClickListener(null);
        viewFlStartDetect = null;
        viewIvVideoAd.setOnClickListener(null);
        viewIvVideoAd = null;
    }
}
