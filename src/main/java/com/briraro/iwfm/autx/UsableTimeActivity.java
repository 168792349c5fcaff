/*
 * Pages through the battery tips. It builds ten BatteryTipsFragment instances, each told its index
 * through the pagePosition argument, and hands them in order to a TabPagerAdapter on the
 * ViewPager, so page i shows tip i.
 */
package com.briraro.iwfm.autx;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.battery.saver.core.adapter.TabPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.briraro.iwfm.autx.fragment.BatteryTipsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 增加使用时间（省电小贴士）
 */
public class UsableTimeActivity extends BaseActivity {
    @BindView(R.id.viewPager) public ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_usable_time;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        List<Fragment> pages = new ArrayList<>();
        // One page per tip; BatteryTipsFragment holds 10.
        for (int i = 0; i < 10; i++) {
            Bundle args = new Bundle();
            args.putInt("pagePosition", i);
            Fragment page = new BatteryTipsFragment();
            // Passing the index as arguments rather than as a constructor value lets the fragment
            // read it again if the system recreates it.
            page.setArguments(args);
            pages.add(page);
        }
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), pages));
    }

    @OnClick(R.id.ivPageBack)
    public void onClick() {
        finish();
    }
}
