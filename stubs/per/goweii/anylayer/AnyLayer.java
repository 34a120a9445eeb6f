/*
 * Stand-in for the AnyLayer dialog library: shows the layout in a full-screen, transparent
 * android.app.Dialog over the backgroundColorInt background, placed by gravity;
 * the background blur is drawn as a dim of the same amount.
 */
package per.goweii.anylayer;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings are only recorded until show(), which builds the dialog, binds each registered click by
 * view id, runs the data binder before the dialog appears and starts the in-animator after it;
 * getView works only after show() has inflated the content.
 */
public class AnyLayer {
    final Context context;
    final List<Object[]> clicks = new ArrayList<>();
    int layout;
    int background = Color.TRANSPARENT;
    boolean outside = true;
    boolean back = true;
    int gravity = Gravity.CENTER;
    float blurPercent;
    LayerManager.IAnim anim;
    LayerManager.IDataBinder binder;
    LayerManager.OnVisibleChangeListener listener;
    Dialog dialog;
    View content;

    AnyLayer(Context context) {
        this.context = context;
    }

    public static AnyLayer with(Context context) {
        return new AnyLayer(context);
    }

    public AnyLayer contentView(int layout) {
        this.layout = layout;
        return this;
    }

    public AnyLayer backgroundColorInt(int colour) {
        background = colour;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelOnOutside) {
        outside = cancelOnOutside;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelOnBack) {
        back = cancelOnBack;
        return this;
    }

    public AnyLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AnyLayer backgroundBlurPercent(float blurPercent) {
        this.blurPercent = blurPercent;
        return this;
    }

    public AnyLayer contentAnim(LayerManager.IAnim anim) {
        this.anim = anim;
        return this;
    }

    public AnyLayer bindData(LayerManager.IDataBinder binder) {
        this.binder = binder;
        return this;
    }

    /** Click, then dismiss. */
    public AnyLayer onClickToDismiss(int id, LayerManager.OnLayerClickListener listener) {
        clicks.add(new Object[]{id, listener, true});
        return this;
    }

    /** Click only. */
    public AnyLayer onClick(int id, LayerManager.OnLayerClickListener listener) {
        clicks.add(new Object[]{id, listener, false});
        return this;
    }

    /** Dismiss on click. */
    public AnyLayer onClickToDismiss(int id) {
        return onClickToDismiss(id, (LayerManager.OnLayerClickListener) null);
    }

    public AnyLayer onVisibleChangeListener(LayerManager.OnVisibleChangeListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(background);
        root.setOnClickListener(v -> {
            if (outside) dismiss();
        });
        content = LayoutInflater.from(context).inflate(layout, root, false);
        ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = gravity;
        content.setClickable(true);
        root.addView(content);
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(root);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (blurPercent > 0) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().setDimAmount(blurPercent);
        }
        dialog.setCancelable(back);
        dialog.setOnShowListener(d -> {
            if (listener != null) listener.onShow(this);
        });
        dialog.setOnDismissListener(d -> {
            if (listener != null) listener.onDismiss(this);
        });
        for (Object[] click : clicks) {
            LayerManager.OnLayerClickListener l = (LayerManager.OnLayerClickListener) click[1];
            boolean dismiss = (boolean) click[2];
            content.findViewById((int) click[0]).setOnClickListener(v -> {
                if (l != null) l.onClick(this, v);
                if (dismiss) dismiss();
            });
        }
        if (binder != null) binder.bind(this);
        dialog.show();
        if (anim != null) {
            Animator in = anim.inAnim(content);
            if (in != null) in.start();
        }
    }

    /** Dismiss (at once: the out animator is not played). */
    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return (V) content.findViewById(id);
    }
}
