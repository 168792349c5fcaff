package com.bafenyi.zh.bafenyilib.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.util.Enum;

/** Stand-in for the maker's web page: a plain page naming the page type it was opened for. */
public class WebActivity extends BFYBaseActivity {
    public static final String EXTRA_TYPE = "urlType";

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        String type = getIntent().getStringExtra(EXTRA_TYPE);
        TextView text = new TextView(this);
        text.setPadding(48, 48, 48, 48);
        text.setText((Enum.UrlType.UrlTypeFeedBack.name().equals(type) ? "意见反馈" : "更多应用") + "\n" + type);
        setContentView(text);
    }
}
