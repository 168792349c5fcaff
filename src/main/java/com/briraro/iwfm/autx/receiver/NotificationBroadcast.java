package com.briraro.iwfm.autx.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Relays a notification button (action notify_power_save, notify_create, notify_smart,
 * notify_long or notify_sleep) to PowerModeFragment.ModeNotifyReceiver as "com.notify.broad".
 */
public class NotificationBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The target receiver is not exported, so the broadcast names this package.
        context.sendBroadcast(new Intent("com.notify.broad").putExtra("skip_action", intent.getAction())
                .setPackage(context.getPackageName()));
    }
}
