// Stand-in for the maker's config/update SDK (bafenyilib): no ads, no review mode, no update, no more-apps.
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.util.Enum;

public class BFYMethod {
    public static boolean phoneState;

    public interface UpdateCallback {
        void onResult(Enum.ShowUpdateType type);
    }

    public interface ChannelCallback {
        void onResult(boolean isChannelOpen);
    }

    public interface StatisticalCallback {
        void onResult(boolean isChannelOpen, boolean isAdOn, String admobId);
    }

    public static boolean isShowAdState() {
        return false;
    }

    public static boolean isReviewState() {
        return false;
    }

    /** No policy update is ever published here. */
    public static boolean isPrivacyPolicyUpdated() {
        return false;
    }

    public static void getUpdateType(boolean checkOnline, boolean isTest, UpdateCallback callback) {
        callback.onResult(Enum.ShowUpdateType.ShowUpdateTypeNone);
    }

    public static void updateApk(Activity activity) {
    }

    public static void splashReportStatistical(Activity activity, ChannelCallback channelCallback, StatisticalCallback callback) {
        channelCallback.onResult(false);
        callback.onResult(false, false, "");
    }

    public static void setPhoneState(boolean state) {
        phoneState = state;
    }

    public static void openUrl(BFYBaseActivity activity, Enum.UrlType type) {
        activity.startActivity(new Intent(activity, WebActivity.class).putExtra(WebActivity.URL_TYPE, type));
    }

    public static void share(Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
        activity.startActivity(Intent.createChooser(send, null));
    }

    public static void score(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public static void setShowMoreApp(View view) {
        view.setVisibility(View.GONE);
    }
}
