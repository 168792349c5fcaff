/*
 * Shows the charging session in progress, read from shared preferences, above one row per charged
 * day stored in Realm. refresh rebuilds both parts at start and again on every battery update, so
 * new data appears while the page is open.
 */
package com.briraro.iwfm.autx;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.briraro.iwfm.autx.bean.ChargedRealm;

import io.realm.Sort;

/**
 * Function: 充电记录
 */
public class ChargingRecordActivity extends BaseActivity {
    @BindView(R.id.tvStartPercent) public TextView tvStartPercent;
    @BindView(R.id.tvStartTime) public TextView tvStartTime;
    @BindView(R.id.tvEmpty) public TextView tvEmpty;
    @BindView(R.id.llRecords) public LinearLayout llRecords;

    @Override
    public int getLayoutId() {
        return R.layout.activity_charging_record;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        refresh();
    }

    // The receiver may have stored the session or today's row just before this call.
    @Override
    public void onBatteryChanged(Intent intent) {
        refresh();
    }

    /** Shows the current charging session that BaseActivity stores and the charged days, newest first. */
    public final void refresh() {
        String percent = SPUtils.getInstance().getString("batteryPercent");
        // Empty or missing means no session is stored, so the start time row is hidden.
        if (TextUtils.isEmpty(percent)) {
            tvStartPercent.setText(R.string.record_not_charging);
            tvStartTime.setVisibility(View.GONE);
        } else {
            tvStartPercent.setText(getString(R.string.record_start_percent, percent));
            // chargingTime holds the session start in epoch milliseconds.
            tvStartTime.setText(getString(R.string.record_start_time, TimeUtils.millis2String(SPUtils.getInstance().getLong("chargingTime"), "yyyy-MM-dd HH:mm")));
            tvStartTime.setVisibility(View.VISIBLE);
        }
        // Clears the previous rows first; otherwise every battery update would append the whole
        // list again.
        llRecords.removeAllViews();
        // chargedDate is fixed-width yyyyMMdd text, so sorting it as a string puts the newest day
        // first.
        for (ChargedRealm row : realm.where(ChargedRealm.class).sort("chargedDate", Sort.DESCENDING).findAll()) {
            TextView tvDay = new TextView(this, null, 0, R.style.ScreenText);
            // Reparses the stored yyyyMMdd text and reformats it for display.
            tvDay.setText(TimeUtils.millis2String(TimeUtils.string2Millis(row.chargedDate, "yyyyMMdd"), "yyyy年MM月dd日"));
            llRecords.addView(tvDay);
        }
        // The empty message depends on the rows just added, not on the session shown above.
        tvEmpty.setVisibility(llRecords.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.ivPageBack)
    public void onClick() {
        finish();
    }
}
