/*
 * Connects MainActivity to its main layout. The constructor looks up each view by id and stores
 * the tab containers, labels, pager and tag view in the activity's fields. It forwards page
 * selection to onPageChange and taps on the three tab containers to onClick. unbind undoes each
 * step, nulling the activity's fields and detaching every listener, and throws if called twice.
 */
package com.briraro.iwfm.autx;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briraro.iwfm.autx.view.CustomViewPager;

/** Binds MainActivity's tab views, tab clicks and page changes; every view is required. */
public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    /**
     * Kept with viewPagerListener so unbind can remove that exact listener from the same pager.
     */
    public View viewPagerView;
    public ViewPager.OnPageChangeListener viewPagerListener;
    /**
     * These three hold the tab containers so unbind can clear their click listeners.
     */
    public View viewMainTab;
    public View viewModeTab;
    public View viewSettingTab;

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        target.viewMain = Utils.findRequiredView(source, R.id.viewMain, "field 'viewMain'");
        target.viewMode = Utils.findRequiredView(source, R.id.viewMode, "field 'viewMode'");
        target.viewSetting = Utils.findRequiredView(source, R.id.viewSetting, "field 'viewSetting'");
        target.tvMainTab = Utils.findRequiredViewAsType(source, R.id.tvMainTab, "field 'tvMainTab'", TextView.class);
        target.tvModeTab = Utils.findRequiredViewAsType(source, R.id.tvModeTab, "field 'tvModeTab'", TextView.class);
        target.tvSettingTab = Utils.findRequiredViewAsType(source, R.id.tvSettingTab, "field 'tvSettingTab'", TextView.class);
        view = Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager' and method 'onPageChange'");
        // The same view fills the field as a CustomViewPager and gets the listener as a ViewPager,
        // so it must be both types or a cast fails.
        target.viewPager = Utils.castView(view, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
        viewPagerView = view;
        // Only onPageSelected reaches the activity (@OnPageChange's default callback).
        viewPagerListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position is the index of the newly selected page.
                target.onPageChange(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        ((ViewPager) view).addOnPageChangeListener(viewPagerListener);
        target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
        view = Utils.findRequiredView(source, R.id.flMainTab, "method 'onClick'");
        viewMainTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three tabs call the same onClick and pass the tapped view, the only thing
                // that differs between them.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.flModeTab, "method 'onClick'");
        viewModeTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.flSettingTab, "method 'onClick'");
        viewSettingTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeat unbind fails the check above.
        this.target = null;

        target.viewMain = null;
        target.viewMode = null;
        target.viewSetting = null;
        target.tvMainTab = null;
        target.tvModeTab = null;
        target.tvSettingTab = null;
        target.viewPager = null;
        target.viewTag = null;

        ((ViewPager) viewPagerView).removeOnPageChangeListener(viewPagerListener);
        // The listener removed just above holds its own reference to the activity, so without that
        // removal page changes would still reach onPageChange.
        viewPagerListener = null;
        viewPagerView = null;
        // Detaching matters for the same reason, since each click listener captures the activity.
        viewMainTab.setOnClickListener(null);
        viewMainTab = null;
        viewModeTab.setOnClickListener(null);
        viewModeTab = null;
        viewSettingTab.setOnClickListener(null);
        viewSettingTab = null;
    }
}
