package com.bafenyi.zh.bafenyilib.config;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the maker's app config: no server, remote params give their defaults unless a test fills {@link #params}. */
public class BFYConfig {
    /** Remote params; only tests put values. */
    public static final Map<String, String> params = new HashMap<>();
    /** More-app pictures; empty unless a test adds some. */
    public static final List<String> moreAppPics = new ArrayList<>();
    public static String appName, packageName, appId, appSecret, versionName, versionCode, channel;

    public static void init(String appName, String packageName, String appId, String appSecret,
                            String versionName, String versionCode, String channel, Application app) {
        BFYConfig.appName = appName;
        BFYConfig.packageName = packageName;
        BFYConfig.appId = appId;
        BFYConfig.appSecret = appSecret;
        BFYConfig.versionName = versionName;
        BFYConfig.versionCode = versionCode;
        BFYConfig.channel = channel;
    }

    public static String getOtherParamsForKey(String key, String def) {
        String value = params.get(key);
        return value == null ? def : value;
    }

    public static String getAdServer() {
        return "";
    }

    public static List<String> getMoreAppPics() {
        return moreAppPics;
    }

    public static String getStaticticalAppid() {
        return appId;
    }

    public static String getStatisticalAppSecret() {
        return appSecret;
    }
}
