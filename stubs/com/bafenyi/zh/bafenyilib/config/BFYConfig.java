// Stand-in for the maker's config SDK: keeps what init is given; online params give their defaults.
package com.bafenyi.zh.bafenyilib.config;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class BFYConfig {
    public static String appName, packageName, appId, appKey, versionName, versionCode, channel;
    public static Application application;

    public static void init(String appName, String packageName, String appId, String appKey, String versionName,
                            String versionCode, String channel, Application application) {
        BFYConfig.appName = appName;
        BFYConfig.packageName = packageName;
        BFYConfig.appId = appId;
        BFYConfig.appKey = appKey;
        BFYConfig.versionName = versionName;
        BFYConfig.versionCode = versionCode;
        BFYConfig.channel = channel;
        BFYConfig.application = application;
    }

    public static String getStaticticalAppid() {
        return appId;
    }

    public static String getStatisticalAppSecret() {
        return appKey;
    }

    public static String getAdServer() {
        return "";
    }

    public static String getOtherParamsForKey(String key, String defaultValue) {
        return defaultValue;
    }

    public static List<String> getMoreAppPics() {
        return new ArrayList<>();
    }
}
