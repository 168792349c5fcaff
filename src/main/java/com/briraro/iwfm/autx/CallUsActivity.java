/*
 * Shows a static contact page; nothing is loaded at start, and the back button finishes the
 * activity.
 */
package com.briraro.iwfm.autx;

import android.os.Bundle;

import butterknife.OnClick;

/**
 * Function: 联系我们
 */
public class CallUsActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_call_us;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
    }

    @OnClick(R.id.ivPageBack)
    public void onClick() {
        finish();
    }
}
