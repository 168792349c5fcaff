/*
 * Shows one battery-saving tip page. onCreate reads the tip index from the pagePosition argument.
 * onCreateView uses that same index to pick an icon from tipIcons and a title and text from two
 * string arrays bound by ButterKnife. The root view is kept across view recreations and is rebound
 * each time.
 */
package com.briraro.iwfm.autx.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.briraro.iwfm.autx.R;

/**
 * 省电小贴士 内部碎片
 */
public class BatteryTipsFragment extends Fragment {

    @BindView(R.id.ivTipIcon)
    public ImageView ivTipIcon;
    @BindView(R.id.tvTipTitle)
    public TextView tvTipTitle;
    @BindView(R.id.tvTipContent)
    public TextView tvTipContent;
    @BindArray(R.array.battery_tip_title)
    public String[] tipTitle;
    @BindArray(R.array.battery_tip_notice)
    public String[] tipNotice;

    /**
     * Stays 0 when there are no arguments or no pagePosition key. It must be below 10, the length
     * of tipIcons, and must also fall within both string arrays.
     */
    public int pageIndex;
    public View rootView;
    public int[] tipIcons = {
            R.mipmap.ic_location_service,
            R.mipmap.ic_temperature_tip,
            R.mipmap.ic_batttery_half,
            R.mipmap.ic_charging_tip,
            R.mipmap.ic_software_update,
            R.mipmap.ic_low_volume,
            R.mipmap.ic_back_app_refresh,
            R.mipmap.ic_mail_app,
            R.mipmap.ic_adjust_screen,
            R.mipmap.ic_airplane_mode
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageIndex = getArguments().getInt("pagePosition", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in rootView, so a later onCreateView returns the same view
        // instead of inflating a new one. ButterKnife.bind then refills the view fields and arrays
        // from it.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_battery_tip, container, false);
        }
        ButterKnife.bind(this, rootView);
        ivTipIcon.setImageResource(tipIcons[pageIndex]);
        tvTipTitle.setText(tipTitle[pageIndex]);
        tvTipContent.setText(tipNotice[pageIndex]);
        return rootView;
    }
}
