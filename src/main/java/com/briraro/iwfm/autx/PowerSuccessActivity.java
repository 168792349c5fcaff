/*
 * Tells the user which power mode was switched on, taking the name from the success_modes array at
 * currentMode minus one. It also reports to the caller whether to go back to the home tab.
 */
package com.briraro.iwfm.autx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Function: 模式切换成功
 */
public class PowerSuccessActivity extends BaseActivity {
    @BindView(R.id.tvSuccess) public TextView tvSuccess;

    @Override
    public int getLayoutId() {
        return R.layout.activity_power_success;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        // currentMode: 1 custom, 2 smart, 3 long, 4 sleep.
        String[] modes = getResources().getStringArray(R.array.success_modes);
        // currentMode defaults to 1, which is index 0; a value below 1 or past the array's length
        // throws.
        tvSuccess.setText(getString(R.string.success_text, modes[getIntent().getIntExtra("currentMode", 1) - 1]));
    }

    @OnClick({R.id.ivPageBack, R.id.tvBackMain})
    public void onClick(View view) {
        // The caller switches to the home tab on isSwitchMain.
        if (view.getId() == R.id.tvBackMain) setResult(RESULT_OK, new Intent().putExtra("isSwitchMain", true));
        finish();
    }
}
