/*
 * Wires a ProfileActivity to its layout. The constructor looks up four TextViews into the
 * activity's fields and attaches a debounced click listener to each of five clickable views, all
 * forwarding to target.onClick(View) so the activity can switch on the clicked id. The clickable
 * views are kept only in this object's fields, so unbind can detach their listeners later. unbind
 * clears the activity's fields and the listeners, and it can run only once.
 */
package com.selverio.pgf.ldzg;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its marker that the bindings are
     * already cleared.
     */
    public ProfileActivity target;

    public View viewCardSex;

    public View viewCardAge;

    public View viewCardWeight;

    public View viewCardHeight;

    public View viewPageBack;

    @UiThread
    public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from source or the view is not a
        // TextView, and the quoted text names the field in that error.
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tvHeight, "field 'tvHeight'", TextView.class);
        // The card views are not stored on the activity, only here, because the activity reacts to
        // them only through onClick.
        view = Utils.findRequiredView(source, R.id.cardSex, "method 'onClick'");
        viewCardSex = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click is still
        // being handled, so a quick double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cardAge, "method 'onClick'");
        viewCardAge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cardWeight, "method 'onClick'");
        viewCardWeight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cardHeight, "method 'onClick'");
        viewCardHeight = view;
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
        ProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSex = null;
        target.tvAge = null;
        target.tvWeight = null;
        target.tvHeight = null;

        viewCardSex.setOnClickListener(null);
        viewCardSex = null;
        viewCardAge.setOnClickListener(null);
        viewCardAge = null;
        viewCardWeight.setOnClickListener(null);
        viewCardWeight = null;
        viewCardHeight.setOnClickListener(null);
        viewCardHeight = null;
        viewPageBack.setOnClickListener(null);
        viewPageBack = null;
    }
}
