/*
 * Connects SexActivity to its layout. The two option containers are stored on the activity for
 * highlighting and also get click listeners, while the back arrow gets only a listener. Every
 * listener forwards to target.onClick(View). unbind reverses this once and throws on a second
 * call.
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

public class SexActivity_ViewBinding implements Unbinder {
    public SexActivity target;

    public View viewFemale;

    public View viewMale;

    public View viewPageBack;

    @UiThread
    public SexActivity_ViewBinding(final SexActivity target, View source) {
        this.target = target;

        View view;
        target.tvMale = Utils.findRequiredViewAsType(source, R.id.tvMale, "field 'tvMale'", TextView.class);
        // One lookup serves two roles: the same view becomes the lnMale field and the click
        // source, and castView throws if it is not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.lnMale, "field 'lnMale' and method 'onClick'");
        target.lnMale = Utils.castView(view, R.id.lnMale, "field 'lnMale'", LinearLayout.class);
        viewMale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvFemale = Utils.findRequiredViewAsType(source, R.id.tvFemale, "field 'tvFemale'", TextView.class);
        view = Utils.findRequiredView(source, R.id.flFemale, "field 'flFemale' and method 'onClick'");
        // flFemale has the same double role as lnMale: it is both a field and a click source.
        target.flFemale = Utils.castView(view, R.id.flFemale, "field 'flFemale'", LinearLayout.class);
        viewFemale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        viewPageBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SexActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMale = null;
        target.lnMale = null;
        target.tvFemale = null;
        target.flFemale = null;

        // Each listener is removed before its reference is dropped, so the views no longer hold
        // this binding's anonymous listeners, which capture target.
        viewMale.setOnClickListener(null);
        viewMale = null;
        viewFemale.setOnClickListener(null);
        viewFemale = null;
        viewPageBack.setOnClickListener(null);
        viewPageBack = null;
    }
}
