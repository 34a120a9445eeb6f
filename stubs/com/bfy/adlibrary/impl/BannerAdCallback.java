// Stand-in for the maker's ad SDK: banner ad callback.
package com.bfy.adlibrary.impl;

public interface BannerAdCallback {
    void onHide();

    void onShow();
}
