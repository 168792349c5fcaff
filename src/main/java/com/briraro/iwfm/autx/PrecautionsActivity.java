/*
 * Shows the static precautions layout, which needs no setup, and closes on the back icon.
 */
package com.briraro.iwfm.autx;

import android.os.Bundle;

import butterknife.OnClick;

/**
 * Function: 注意事项
 */
public class PrecautionsActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_precautions;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
    }

    @OnClick(R.id.ivPageBack)
    public void onClick() {
        finish();
    }
}
