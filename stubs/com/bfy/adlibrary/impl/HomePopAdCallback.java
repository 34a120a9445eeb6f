// Stand-in for the maker's ad SDK: home pop-up ad callback.
package com.bfy.adlibrary.impl;

public interface HomePopAdCallback {
    void onShowHomePopAd();

    void onCompleteHomePopAd();

    void getPopAdSuccess();
}
