// Stand-in for the maker's ad SDK: splash ad callback.
package com.bfy.adlibrary.impl;

public interface SplashAdCallBack {
    void skipNextPager();

    void OnError(boolean isCallback, String adType, int errorCode);

    void OnShow();

    void OnClick();
}
