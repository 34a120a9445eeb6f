/*
 * Stand-in for the AnyLayer dialog library: shows the layout in a full-screen, transparent
 * android.app.Dialog over the b(colour) background, placed by k(gravity).
 */
package n.a.a;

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

public class g_2 {
    final Context context;
    final List<Object[]> clicks = new ArrayList<>();
    int layout;
    int background = Color.TRANSPARENT;
    boolean outside = true;
    boolean back = true;
    int gravity = Gravity.CENTER;
    float dim;
    i_2.m_2 anim;
    i_2.e binder;
    i_2.p listener;
    Dialog dialog;
    View content;

    g_2(Context context) {
        this.context = context;
    }

    public static g_2 u(Context context) {
        return new g_2(context);
    }

    public g_2 g(int layout) {
        this.layout = layout;
        return this;
    }

    public g_2 b(int colour) {
        background = colour;
        return this;
    }

    public g_2 e(boolean cancelOnOutside) {
        outside = cancelOnOutside;
        return this;
    }

    public g_2 d(boolean cancelOnBack) {
        back = cancelOnBack;
        return this;
    }

    public g_2 k(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public g_2 a(float dim) {
        this.dim = dim;
        return this;
    }

    public g_2 f(i_2.m_2 anim) {
        this.anim = anim;
        return this;
    }

    public g_2 c(i_2.e binder) {
        this.binder = binder;
        return this;
    }

    /** Click, then dismiss. */
    public g_2 o(int id, i_2.h listener) {
        clicks.add(new Object[]{id, listener, true});
        return this;
    }

    /** Click only. */
    public g_2 m(int id, i_2.h listener) {
        clicks.add(new Object[]{id, listener, false});
        return this;
    }

    /** Dismiss on click. */
    public g_2 p(int id) {
        return o(id, null);
    }

    public g_2 r(i_2.p listener) {
        this.listener = listener;
        return this;
    }

    public void t() {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(background);
        root.setOnClickListener(v -> {
            if (outside) i();
        });
        content = LayoutInflater.from(context).inflate(layout, root, false);
        ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = gravity;
        content.setClickable(true);
        root.addView(content);
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(root);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (dim > 0) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.getWindow().setDimAmount(dim);
        }
        dialog.setCancelable(back);
        dialog.setOnShowListener(d -> {
            if (listener != null) listener.a(this);
        });
        dialog.setOnDismissListener(d -> {
            if (listener != null) listener.b(this);
        });
        for (Object[] click : clicks) {
            i_2.h l = (i_2.h) click[1];
            boolean dismiss = (boolean) click[2];
            content.findViewById((int) click[0]).setOnClickListener(v -> {
                if (l != null) l.a(this, v);
                if (dismiss) i();
            });
        }
        if (binder != null) binder.a(this);
        dialog.show();
        if (anim != null) {
            Animator in = anim.inAnim(content);
            if (in != null) in.start();
        }
    }

    /** Dismiss (at once: the out animator is not played). */
    public void i() {
        if (dialog != null) dialog.dismiss();
    }

    public boolean l() {
        return dialog != null && dialog.isShowing();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V j(int id) {
        return (V) content.findViewById(id);
    }
}
