/*
 * Sets up process-wide state and third-party SDKs once at startup. attachBaseContext installs
 * multidex. onCreate then stores the static instance and initialises the utility library and the
 * Realm database. After that it applies the BFY config, crash reporting and analytics, and last
 * the ad library, which reads its settings from the BFY config.
 */
package com.briraro.iwfm.autx.app;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import app.battery.saver.core.util.AppGlobals;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    public static List<Integer> intItems = new ArrayList<>();
    public static List<String> stringItems = new ArrayList<>();
    public static MyApplication instance = null;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before onCreate, so that classes in secondary dex
        // files can load when the SDKs below are first used.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until onCreate reaches this assignment.
        instance = this;
        Utils.init(this);
        AppGlobals.context = this;
        // 初始化realm
        Realm.init(this);

        BFYConfig.init(AppUtils.getAppName(),
                AppUtils.getAppPackageName(),
                "YOUR_BFY_APP_ID",
                "YOUR_BFY_APP_SECRET",
                AppUtils.getAppVersionName(),
                String.valueOf(AppUtils.getAppVersionCode()),
                "xiaomi",
                this);

        // Bugly 异常捕获管理工具
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // 友盟统计
        UMConfigure.init(this, 1, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "xiaomi");

        // This call comes after BFYConfig.init because it takes the adJson parameter from that
        // config.
        BFYAdMethod.initAd(this, AppUtils.getAppName() + "_android", true, BFYConfig.getOtherParamsForKey("adJson", ""), false);
    }

    public static synchronized MyApplication getInstance() {
        return instance;
    }

}
