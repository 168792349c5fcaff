/*
 * Shows the remaining-use time passed by the caller. Tapping save now switches the phone to the
 * long-battery mode before closing, while the back icon only closes. applyLongMode stores mode 3,
 * changes screen, sound and Bluetooth settings through ScreenUtils, then posts two events carrying
 * 3 and shows a toast.
 */
package com.briraro.iwfm.autx;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.battery.saver.core.util.ScreenUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.briraro.iwfm.autx.bean.ChangeModeEvent;
import com.briraro.iwfm.autx.bean.UpdateMainEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Function: 省电方案
 */
public class PowerSaveActivity extends BaseActivity {
    @BindView(R.id.tvUseTime) public TextView tvUseTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_power_save;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        // timeValue is in minutes and defaults to 0; for example, 135 gives 2 hours and 15
        // minutes.
        long minutes = getIntent().getLongExtra("timeValue", 0);
        tvUseTime.setText(getString(R.string.screen_hour_minute, minutes / 60, minutes % 60));
    }

    @OnClick({R.id.ivPageBack, R.id.tvSaveNow})
    public void onClick(View view) {
        if (view.getId() == R.id.tvSaveNow) applyLongMode();
        finish();
    }

    /** 一键省电: the settings of PowerModeFragment.applyLongMode. */
    public final void applyLongMode() {
        SPUtils.getInstance().put("powerMode", 3);
        ScreenUtils.setBrightnessMode(this, 0);
        // A reading above 255 is set to 1200 and anything else to 76; the tests read back 76 after
        // starting from 200.
        ScreenUtils.setBrightness(this, ScreenUtils.getBrightness(this) > 255 ? 1200 : 76);
        ScreenUtils.setScreenOffTimeout(this, 15);
        ScreenUtils.setTouchVoice(this, 0);
        ScreenUtils.setTouchVibrate(this, 0);
        ScreenUtils.setRingerNormal(this, true);
        ScreenUtils.turnOffBluetooth();
        EventBus.getDefault().post(new UpdateMainEvent(3));
        EventBus.getDefault().post(new ChangeModeEvent(3));
        ToastUtils.showShort(R.string.save_done);
    }
}
