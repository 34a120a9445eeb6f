/*
 * Wires a SettingFragment to its layout. The constructor looks up every required view by id,
 * assigns eight of them to the fragment's fields, and gives nine clickable views a debouncing
 * listener that calls the fragment's single onClick. Each clickable view is also kept in a field
 * of this class so unbind can detach its listener. unbind clears the fragment's fields and those
 * listeners, and can run only once.
 */
package com.selverio.pgf.ldzg.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selverio.pgf.ldzg.R;
import com.ms.banner.Banner;

public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public SettingFragment target;

    /**
     * One field per clickable view; these are the only references the binding keeps to them, and
     * unbind needs each one to remove its listener.
     */
    public View cardMoreAppView;
    public View cardPersonDataView;
    public View clOpenProView;
    public View cardNoticeView;
    public View cardFeedbackView;
    public View cardAboutView;
    public View cardShareView;
    public View cardScoreView;
    public View ivCloseView;

    @UiThread
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        View view;
        // The description string names what needs the view and appears in the
        // IllegalStateException thrown when the id is missing from source.
        view = Utils.findRequiredView(source, R.id.cardMoreApp, "field 'cardMoreApp' and method 'onClick'");
        target.cardMoreApp = Utils.castView(view, R.id.cardMoreApp, "field 'cardMoreApp'", ConstraintLayout.class);
        cardMoreAppView = view;
        // The debouncing listener drops clicks that arrive, on this or any other debounced view,
        // before the main thread runs a reset it posts after each accepted click; then it calls
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cardPersonData, "field 'cardPersonData' and method 'onClick'");
        target.cardPersonData = Utils.castView(view, R.id.cardPersonData, "field 'cardPersonData'", FrameLayout.class);
        cardPersonDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views that take no clicks are looked up and cast in one call and get no listener.
        target.ivPro = Utils.findRequiredViewAsType(source, R.id.ivPro, "field 'ivPro'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.clOpenPro, "field 'clOpenPro' and method 'onClick'");
        target.clOpenPro = Utils.castView(view, R.id.clOpenPro, "field 'clOpenPro'", ConstraintLayout.class);
        clOpenProView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.bannerMore = Utils.findRequiredViewAsType(source, R.id.bannerMore, "field 'bannerMore'", Banner.class);
        target.tvNoticeTime = Utils.findRequiredViewAsType(source, R.id.tvNoticeTime, "field 'tvNoticeTime'", TextView.class);
        // viewTag is bound as a plain View, so no cast is needed.
        target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
        target.groupMore = Utils.findRequiredViewAsType(source, R.id.groupMore, "field 'groupMore'", Group.class);
        // cardNotice and the views after it have no field in the fragment; they are looked up only
        // so they can receive the click listener.
        view = Utils.findRequiredView(source, R.id.cardNotice, "method 'onClick'");
        cardNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cardFeedback, "method 'onClick'");
        cardFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cardAbout, "method 'onClick'");
        cardAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cardShare, "method 'onClick'");
        cardShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cardScore, "method 'onClick'");
        cardScoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
        ivCloseView = view;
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
        SettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a second call fail at the check above.
        this.target = null;

        target.cardMoreApp = null;
        target.cardPersonData = null;
        target.ivPro = null;
        target.clOpenPro = null;
        target.bannerMore = null;
        target.tvNoticeTime = null;
        target.viewTag = null;
        target.groupMore = null;

        // Removing each listener releases the fragment it captured. These calls dereference every
        // stored view without a null check, so they assume the constructor finished.
        cardMoreAppView.setOnClickListener(null);
        cardMoreAppView = null;
        cardPersonDataView.setOnClickListener(null);
        cardPersonDataView = null;
        clOpenProView.setOnClickListener(null);
        clOpenProView = null;
        cardNoticeView.setOnClickListener(null);
        cardNoticeView = null;
        cardFeedbackView.setOnClickListener(null);
        cardFeedbackView = null;
        cardAboutView.setOnClickListener(null);
        cardAboutView = null;
        cardShareView.setOnClickListener(null);
        cardShareView = null;
        cardScoreView.setOnClickListener(null);
        cardScoreView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
