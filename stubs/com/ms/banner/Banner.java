// Stand-in for the com.ms Banner library (not served): shows the start page made by the holder; no auto-scroll.
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ms.banner.holder.BannerViewHolder;

import java.util.List;

public class Banner extends FrameLayout {
    private List<?> pages;
    private BannerViewHolder<Object> holder;
    private int startPage;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the pages and the holder that makes their views. */
    @SuppressWarnings("unchecked")
    public <T> Banner setPages(List<T> pages, BannerViewHolder<T> holder) {
        this.pages = pages;
        this.holder = (BannerViewHolder<Object>) holder;
        return this;
    }

    /** Sets the page shown first. */
    public Banner setCurrentPage(int startPage) {
        this.startPage = startPage;
        return this;
    }

    /** Starts the banner: shows the start page. */
    public Banner start() {
        removeAllViews();
        if (startPage < pages.size()) addView(holder.createView(getContext(), startPage, pages.get(startPage)));
        return this;
    }
}
