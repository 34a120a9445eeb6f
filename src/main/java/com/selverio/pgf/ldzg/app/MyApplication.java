package com.selverio.pgf.ldzg.app;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import f.b.a.a.d_2;
import f.b.a.a.q;
import f.j.a.a.v1.o;

import g.b.m_2;

public class MyApplication extends Application {
    public static MyApplication instance; //实现单例

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed in attachBaseContext, before onCreate, so classes in
        // secondary dex files can load.
        MultiDex.install(base);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the library setup below so getInstance returns this during it; it stays null
        // until onCreate runs.
        instance = this;

        // initialise helper libraries
        q.b(this);
        m_2.o0(this);
        // The literal id and key values are passed as shown; the d_2 calls supply the other
        // arguments.
        BFYConfig.init(d_2.a(), d_2.c(), "YOUR_BFY_APP_ID", "YOUR_BFY_APP_KEY", d_2.f(), String.valueOf(d_2.d()), "xiaomi", this);

        //友盟初始化
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "xiaomi");
        //bugly初始化
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // Ads are set up last, after the config and crash reporting above.
        BFYAdMethod.initAd(this, d_2.a() + "_android", true,o.b(this),false);

    }
}
