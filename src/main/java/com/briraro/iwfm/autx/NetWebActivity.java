/*
 * Shows one of two fixed local texts with a matching title, chosen by the int extra pageValue. A
 * missing extra or 1 gives the terms, and any other value gives the privacy text. The back icon
 * finishes the screen.
 */
package com.briraro.iwfm.autx;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Function: 用户协议（pageValue 1）/ 隐私政策（pageValue 2），本地文本
 */
public class NetWebActivity extends BaseActivity {
    @BindView(R.id.tvPageTitle) public TextView tvPageTitle;
    @BindView(R.id.tvContent) public TextView tvContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_web;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        boolean terms = getIntent().getIntExtra("pageValue", 1) == 1;
        tvPageTitle.setText(terms ? R.string.web_terms_title : R.string.web_privacy_title);
        tvContent.setText(terms ? R.string.web_terms_text : R.string.web_privacy_text);
    }

    @OnClick(R.id.ivPageBack)
    public void onClick() {
        finish();
    }
}
