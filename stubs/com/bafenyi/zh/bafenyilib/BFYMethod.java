package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;

/** Stand-in for the maker's helper methods: ads off and no update unless a test switches them. */
public class BFYMethod {
    public static final String VERSION = "1.0.0";
    /** The update answer; only tests change it. */
    public static Enum.ShowUpdateType updateType = Enum.ShowUpdateType.ShowUpdateTypeNone;
    private static boolean showAd;

    public interface UpdateCallback {
        void onResult(Enum.ShowUpdateType type);
    }

    /** The one "ads on" switch; only tests call it. */
    public static void setShowAdState(boolean on) {
        showAd = on;
    }

    public static boolean isShowAdState() {
        return showAd;
    }

    public static void score(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public static void share(Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, BFYConfig.appName);
        activity.startActivity(Intent.createChooser(send, "分享"));
    }

    public static void openUrl(BFYBaseActivity activity, Enum.UrlType type) {
        activity.startActivity(new Intent(activity, WebActivity.class).putExtra(WebActivity.EXTRA_TYPE, type.name()));
    }

    public static void setShowMoreApp(View view) {
        view.setVisibility(BFYConfig.getMoreAppPics().isEmpty() ? View.GONE : View.VISIBLE);
    }

    public static String getRelyVersion(Context context) {
        return VERSION;
    }

    public static void getUpdateType(boolean isShowUpdateDialog, boolean isManual, UpdateCallback callback) {
        callback.onResult(updateType);
    }
}
