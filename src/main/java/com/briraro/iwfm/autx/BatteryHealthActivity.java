/*
 * Fills the battery health page. Capacity is read once at start from the platform power profile.
 * Health, temperature and voltage come from every battery intent delivered to onBatteryChanged.
 * pick, temperature and voltage are static so InformationActivity can reuse them.
 */
package com.briraro.iwfm.autx;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.widget.TextView;

import app.battery.saver.core.util.PowerProfileUtils;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Function: 电池健康
 */
public class BatteryHealthActivity extends BaseActivity {
    @BindView(R.id.tvHealth) public TextView tvHealth;
    @BindView(R.id.tvTemperature) public TextView tvTemperature;
    @BindView(R.id.tvVoltage) public TextView tvVoltage;
    @BindView(R.id.tvCapacity) public TextView tvCapacity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_battery_health;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        // Rounded to whole mAh, so 3000.4 becomes "3000mAh".
        tvCapacity.setText(String.format("%.0fmAh", PowerProfileUtils.getBatteryCapacity(this)));
    }

    @Override
    public void onBatteryChanged(Intent intent) {
        // A missing health extra falls back to 1, the same index pick uses for out-of-range
        // values.
        tvHealth.setText(pick(getResources().getStringArray(R.array.health_names), intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 1)));
        tvTemperature.setText(temperature(intent));
        tvVoltage.setText(voltage(intent));
    }

    /** Name for a BatteryManager constant (arrays indexed by value); out-of-range values give item 1 (未知). */
    public static String pick(String[] names, int value) {
        // Index 0 is skipped as well: with a 7-item array, 0 and 7 both give item 1, while 3 gives
        // item 3. The array needs at least two items.
        return names[value > 0 && value < names.length ? value : 1];
    }

    /** EXTRA_TEMPERATURE is in tenths of a degree. */
    public static String temperature(Intent intent) {
        // 315 becomes "31.5℃".
        return String.format("%.1f℃", intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f);
    }

    /** EXTRA_VOLTAGE is in millivolts. */
    public static String voltage(Intent intent) {
        // 3850 becomes "3.85V".
        return String.format("%.2fV", intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) / 1000f);
    }

    @OnClick(R.id.ivPageBack)
    public void onClick() {
        finish();
    }
}
