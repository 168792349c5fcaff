/*
 * Binds UsableTimeActivity's ViewPager field and sends back-icon taps to its onClick. unbind nulls
 * the pager field, removes the listener, and may be called only once.
 */
package com.briraro.iwfm.autx;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UsableTimeActivity_ViewBinding implements Unbinder {
    public UsableTimeActivity target;

    public View viewPageBack;

    @UiThread
    public UsableTimeActivity_ViewBinding(final UsableTimeActivity target, View source) {
        this.target = target;

        View view;
        // The cast to ViewPager is checked, so a different view type under this id fails here
        // rather than later.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        viewPageBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        UsableTimeActivity target = this.target;
        // Thrown when unbind runs again after target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;

        viewPageBack.setOnClickListener(null);
        viewPageBack = null;
    }
}
