// Stand-in for the maker's ad SDK: no ads are shown; each request reports that there is no ad.
package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bfy.adlibrary.impl.BannerAdCallback;
import com.bfy.adlibrary.impl.HomePopAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class BFYAdMethod {
    public static void initAd(Context context, String appName, boolean isApplication, boolean isChannelOpen, boolean isTest) {
    }

    public static void showSplashAd(Activity activity, ViewGroup container, TextView skipView, boolean isAdOn, String admobId,
                                    boolean isVip, String splashAd, SplashAdCallBack callback) {
        callback.skipNextPager();
    }

    public static void showRewardVideoAd(Activity activity, boolean isShowToast, String adServer, String adJson, RewardVideoAdCallBack callback) {
        callback.onErrorRewardVideo(false, "", 0, true);
        callback.onCloseRewardVideo(false);
    }

    public static void showBannerAd(Activity activity, boolean isHome, String adServer, String adJson, ViewGroup container, BannerAdCallback callback) {
        callback.onHide();
    }

    public static void showHomePopAd(Activity activity, String adServer, String adJson, boolean isVip, String popAd, HomePopAdCallback callback) {
    }
}
