/*
 * Connects the information screen's layout to InformationActivity through the ButterKnife library.
 * The constructor looks up every required view in the source view, casts it and stores it in the
 * matching field of the activity, then wires the back icon's click to target.onClick(). unbind
 * reverses all of this: it clears the stored target, nulls each view field and detaches the click
 * listener. unbind must run at most once after construction, because it uses the target field to
 * detect that it has already run.
 */
package com.briraro.iwfm.autx;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

// 信息页面绑定
public class InformationActivity_ViewBinding implements Unbinder {
    public InformationActivity target;      // 当前目标 Activity
    public View pageBackView;   // 返回按钮视图
    /**
     * Views are assigned straight into fields of the activity, so those fields must not be
     * private. Each findRequiredViewAsType call fails if its ID is missing from source or the view
     * has the wrong type, and the quoted field name identifies the failing binding.
     */
    @UiThread
    public InformationActivity_ViewBinding(final InformationActivity target, View source) {
        this.target = target;
        target.tvPhoneModel = Utils.findRequiredViewAsType(source, R.id.tvPhoneModel, "field 'tvPhoneModel'", TextView.class);
        target.tvSystemVersion = Utils.findRequiredViewAsType(source, R.id.tvSystemVersion, "field 'tvSystemVersion'", TextView.class);
        target.tvUsePercent = Utils.findRequiredViewAsType(source, R.id.tvUsePercent, "field 'tvUsePercent'", TextView.class);
        target.tvFreeSpace = Utils.findRequiredViewAsType(source, R.id.tvFreeSpace, "field 'tvFreeSpace'", TextView.class);
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.tvScreenSize = Utils.findRequiredViewAsType(source, R.id.tvScreenSize, "field 'tvScreenSize'", TextView.class);
        target.tvScreenPixel = Utils.findRequiredViewAsType(source, R.id.tvScreenPixel, "field 'tvScreenPixel'", TextView.class);
        target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tvCamera, "field 'tvCamera'", TextView.class);
        target.tvLastBoot = Utils.findRequiredViewAsType(source, R.id.tvLastBoot, "field 'tvLastBoot'", TextView.class);
        target.tvRunningTime = Utils.findRequiredViewAsType(source, R.id.tvRunningTime, "field 'tvRunningTime'", TextView.class);
        target.tvNetworkType = Utils.findRequiredViewAsType(source, R.id.tvNetworkType, "field 'tvNetworkType'", TextView.class);
        target.tvIpAddress = Utils.findRequiredViewAsType(source, R.id.tvIpAddress, "field 'tvIpAddress'", TextView.class);
        target.tvSubnetMask = Utils.findRequiredViewAsType(source, R.id.tvSubnetMask, "field 'tvSubnetMask'", TextView.class);
        target.tvCpu = Utils.findRequiredViewAsType(source, R.id.tvCpu, "field 'tvCpu'", TextView.class);
        target.tvCores = Utils.findRequiredViewAsType(source, R.id.tvCores, "field 'tvCores'", TextView.class);
        target.tvRam = Utils.findRequiredViewAsType(source, R.id.tvRam, "field 'tvRam'", TextView.class);
        target.tvInternalStorage = Utils.findRequiredViewAsType(source, R.id.tvInternalStorage, "field 'tvInternalStorage'", TextView.class);
        target.tvBatteryStatus = Utils.findRequiredViewAsType(source, R.id.tvBatteryStatus, "field 'tvBatteryStatus'", TextView.class);
        target.tvBatteryLevel = Utils.findRequiredViewAsType(source, R.id.tvBatteryLevel, "field 'tvBatteryLevel'", TextView.class);
        target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tvTemperature, "field 'tvTemperature'", TextView.class);
        target.tvVoltage = Utils.findRequiredViewAsType(source, R.id.tvVoltage, "field 'tvVoltage'", TextView.class);
        target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        // The back icon is held in a field, not only wired, because unbind needs it later to
        // remove the listener it installs here.
        View view;
        view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        pageBackView = view;
        // DebouncingOnClickListener filters out rapid repeated taps, so a double tap on the back
        // icon calls target.onClick() once instead of twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }
    @Override
    @CallSuper
    public void unbind() {
        InformationActivity target = this.target;
        // Since the line below nulls target, a second unbind call always reaches this throw
        // instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so the binding drops its reference to the
        // activity even while the rest of the cleanup is still running.
        this.target = null;
        target.tvPhoneModel = null;
        target.tvSystemVersion = null;
        target.tvUsePercent = null;
        target.tvFreeSpace = null;
        target.tvPageTitle = null;
        target.appBarLayout = null;
        target.tvScreenSize = null;
        target.tvScreenPixel = null;
        target.tvCamera = null;
        target.tvLastBoot = null;
        target.tvRunningTime = null;
        target.tvNetworkType = null;
        target.tvIpAddress = null;
        target.tvSubnetMask = null;
        target.tvCpu = null;
        target.tvCores = null;
        target.tvRam = null;
        target.tvInternalStorage = null;
        target.tvBatteryStatus = null;
        target.tvBatteryLevel = null;
        target.tvTemperature = null;
        target.tvVoltage = null;
        target.tvBrand = null;
        target.scrollView = null;
        // Removing the listener matters because the anonymous listener captures target, and would
        // otherwise keep the activity reachable from its view.
        pageBackView.setOnClickListener(null);
        pageBackView = null;
    }
}
