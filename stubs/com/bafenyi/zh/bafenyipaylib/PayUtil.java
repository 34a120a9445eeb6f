// Stand-in for the maker's pay SDK: billing answers unpaid (no payment, nothing to restore, no order found).
package com.bafenyi.zh.bafenyipaylib;

import android.app.Activity;
import android.app.Application;

public class PayUtil {
    public interface PayCallback {
        void onSuccess();
    }

    public static void pay(Activity activity, String money, PayCallback callback) {
    }

    public static void restorePay(Activity activity, PayCallback callback) {
    }

    public static void checkOrderForHome(Application application, Activity activity, String appId, String appSecret, String goodsName,
                                         String goodsDesc, String money, boolean isHome, PayCallback callback) {
    }
}
