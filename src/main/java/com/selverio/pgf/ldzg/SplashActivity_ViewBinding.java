/*
 * Looks up splashContainer and skipView from source into SplashActivity's fields, throwing if
 * either id is missing or has the wrong type; unbind clears both, once.
 */
package com.selverio.pgf.ldzg;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds only the two views. skipView's click listener is set in SplashActivity.initView, not
 * here.
 */
public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.splashContainer = Utils.findRequiredViewAsType(source, R.id.splashContainer, "field 'splashContainer'", FrameLayout.class);
        target.skipView = Utils.findRequiredViewAsType(source, R.id.skipView, "field 'skipView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind fail at once, before it touches the
        // activity's fields again.
        this.target = null;

        target.splashContainer = null;
        target.skipView = null;
    }
}
