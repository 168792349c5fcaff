package com.bafenyi.zh.bafenyipaylib;

import android.app.Activity;
import android.app.Application;

/** Stand-in for the maker's billing: answers unpaid unless a test sets {@link #paid}. */
public class PayUtil {
    public static boolean paid;

    public interface PaySuccess {
        void onSuccess();
    }

    public static void pay(Activity activity, String money, PaySuccess callback) {
        if (paid) callback.onSuccess();
    }

    public static void checkOrderForHome(Application app, Activity activity, String appId, String appSecret, String vipTag,
                                         String vipTitle, String money, boolean isShow, PaySuccess callback) {
        if (paid) callback.onSuccess();
    }
}
