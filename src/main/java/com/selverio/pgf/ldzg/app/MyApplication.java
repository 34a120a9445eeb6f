/*
 * Application subclass that enables multidex before startup, keeps itself in a static field, and
 * sets up utility, database, analytics, crash-report and ad libraries in onCreate.
 */
package com.selverio.pgf.ldzg.app;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import f.j.a.a.v1.o;

import io.realm.Realm;

public class MyApplication extends Application {
    /**
     * Assigned only in onCreate, so getInstance returns null until the application has been
     * created.
     */
    public static MyApplication instance; //实现单例

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs in attachBaseContext, before onCreate, so classes from secondary dex files can
        // be loaded by the library setup that follows.
        MultiDex.install(base);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // initialise helper libraries
        Utils.init(this);
        // Realm must be initialised here, before any Realm is opened, such as the one behind
        // HistoryAdapter's results.
        Realm.init(this);
        // The literal id and key values are passed as shown; the AppUtils calls supply the other
        // arguments.
        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_BFY_APP_ID", "YOUR_BFY_APP_KEY", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "xiaomi", this);

        //友盟初始化
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "xiaomi");
        //bugly初始化
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        BFYAdMethod.initAd(this, AppUtils.getAppName() + "_android", true,o.b(this),false);

    }
}
