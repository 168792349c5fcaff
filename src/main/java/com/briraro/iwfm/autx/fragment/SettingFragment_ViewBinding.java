/*
 * Links SettingFragment's layout to its fields and handlers. Eight views are stored on the
 * fragment, seven clickable views send taps to the one onClick(View), and the bar switch sends
 * check changes to onCheckChange. Each field ending in View keeps a view whose listener unbind
 * must later remove, including the five clickable views the fragment holds no field for. unbind
 * first nulls the fragment's fields, then detaches every listener.
 */
package com.briraro.iwfm.autx.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briraro.iwfm.autx.R;
import com.ms.banner.Banner;

/**
  * Binds SettingFragment's views, its clicks and the bar switch; every view is required. One
  * instance serves one bind/unbind cycle.
  */
public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by the first unbind; null marks the binding as spent.
     */
    public SettingFragment target;

    /**
     * Holds the clickable view itself rather than the fragment field, so unbind can detach the
     * listener even after the field is cleared.
     */
    public View flMoreAppView;
    public View barSwitchView;
    public View flVipView;
    public View ivCloseView;
    public View flUpdateView;
    public View flFeedbackView;
    public View flInvitedView;
    public View flScoreView;

    @UiThread
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        View view;
        target.groupMore = Utils.findRequiredViewAsType(source, R.id.groupMore, "field 'groupMore'", Group.class);
        target.bannerMore = Utils.findRequiredViewAsType(source, R.id.bannerMore, "field 'bannerMore'", Banner.class);
        // One lookup serves both the field and the click handler. castView then checks the type,
        // so a layout whose flMoreApp is not a FrameLayout throws here.
        view = Utils.findRequiredView(source, R.id.flMoreApp, "field 'flMoreApp' and method 'onClick'");
        target.flMoreApp = Utils.castView(view, R.id.flMoreApp, "field 'flMoreApp'", FrameLayout.class);
        flMoreAppView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every click handler here calls the same onClick with the tapped view, so the
                // fragment must tell the views apart by id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.barSwitch, "field 'barSwitch' and method 'onCheckChange'");
        // The switch is cast to CompoundButton for the listener, because the check listener is
        // declared there.
        target.barSwitch = Utils.castView(view, R.id.barSwitch, "field 'barSwitch'", Switch.class);
        barSwitchView = view;
        // Fires for setChecked calls too; onCheckChange filters those by isPressed.
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // Check changes go straight through with no debouncing, so each flip reaches
                // onCheckChange.
                target.onCheckChange(p0, p1);
            }
        });
        target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.flVip, "field 'flVip' and method 'onClick'");
        target.flVip = Utils.castView(view, R.id.flVip, "field 'flVip'", FrameLayout.class);
        flVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.clMoreApp = Utils.findRequiredViewAsType(source, R.id.clMoreApp, "field 'clMoreApp'", ConstraintLayout.class);
        // viewTag is stored as a plain View, so any view type is accepted.
        target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
        // ivClose and the four rows below get handlers only; the fragment keeps no field for them.
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.flUpdate, "method 'onClick'");
        flUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.flFeedback, "method 'onClick'");
        flFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.flInvited, "method 'onClick'");
        flInvitedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.flScore, "method 'onClick'");
        flScoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingFragment target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields drops its references to views of the layout being torn
        // down.
        target.groupMore = null;
        target.bannerMore = null;
        target.flMoreApp = null;
        target.barSwitch = null;
        target.tvPayMoney = null;
        target.flVip = null;
        target.clMoreApp = null;
        target.viewTag = null;

        // Listeners are removed through the saved views, because the fragment's fields were
        // cleared above and five of these views never had one.
        flMoreAppView.setOnClickListener(null);
        flMoreAppView = null;
        ((CompoundButton) barSwitchView).setOnCheckedChangeListener(null);
        barSwitchView = null;
        flVipView.setOnClickListener(null);
        flVipView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        flUpdateView.setOnClickListener(null);
        flUpdateView = null;
        flFeedbackView.setOnClickListener(null);
        flFeedbackView = null;
        flInvitedView.setOnClickListener(null);
        flInvitedView = null;
        flScoreView.setOnClickListener(null);
        flScoreView = null;
    }
}
