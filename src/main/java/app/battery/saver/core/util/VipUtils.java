package app.battery.saver.core.util;

import android.app.Activity;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.briraro.iwfm.autx.bean.VipEvent;

import org.greenrobot.eventbus.EventBus;

/** VIP state: paid for good, or unlocked for the day by a rewarded video. */
public class VipUtils {
    public static boolean isVip() {
        // The day unlock compares today's local yyyy.MM.dd with the stored date, so it lapses at
        // local midnight. An absent date never matches.
        return SPUtils.getInstance().getBoolean("isVip", false)
                || TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd")
                .equals(SPUtils.getInstance().getString("adUnlockDate", ""));
    }

    public static void setVip(boolean vip) {
        SPUtils.getInstance().put("isVip", vip);
    }

    /** @param date the unlock day as "yyyy.MM.dd" */
    public static void setAdUnlockDate(String date) {
        SPUtils.getInstance().put("adUnlockDate", date);
    }

    /** Offers early access to a non-VIP user while ads are on. */
    public static void checkVip(Activity activity) {
        // Nothing is shown to a VIP or while ads are off.
        if (isVip() || !BFYMethod.isShowAdState()) return;
        new EarlyAccessDialog(activity, () -> {
            // The flag is stored before the event is posted, so receivers that call isVip see
            // true.
            setVip(true);
            EventBus.getDefault().post(new VipEvent(true));
        }).show();
    }
}
