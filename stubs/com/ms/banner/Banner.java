// Stand-in for the com.ms Banner library (not served): shows the start page made by the holder; no auto-scroll.
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.List;

public class Banner extends FrameLayout {
    private List<?> pages;
    private f.k.a.c.a<Object> holder;
    private int startPage;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the pages and the holder that makes their views. */
    @SuppressWarnings("unchecked")
    public <T> Banner u(List<T> pages, f.k.a.c.a<T> holder) {
        this.pages = pages;
        this.holder = (f.k.a.c.a<Object>) holder;
        return this;
    }

    /** Sets the page shown first. */
    public Banner r(int startPage) {
        this.startPage = startPage;
        return this;
    }

    /** Starts the banner: shows the start page. */
    public Banner x() {
        removeAllViews();
        if (startPage < pages.size()) addView(holder.a(getContext(), startPage, pages.get(startPage)));
        return this;
    }
}
