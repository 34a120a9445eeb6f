// Stand-in for Umeng's SDK setup: nothing is set up or sent, the calls are only logged.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
        Log.d("UMConfigure", "preInit " + appKey + " " + channel);
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        Log.d("UMConfigure", "init " + deviceType);
    }
}
