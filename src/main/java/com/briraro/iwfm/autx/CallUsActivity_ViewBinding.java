/*
 * Wires the contact page's required back button to CallUsActivity.onClick through a debouncing
 * click listener, and unbind detaches it.
 */
package com.briraro.iwfm.autx;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CallUsActivity_ViewBinding implements Unbinder {
    public CallUsActivity target;

    /**
     * Held so unbind can remove the listener from the same view.
     */
    public View viewPageBack;

    @UiThread
    public CallUsActivity_ViewBinding(final CallUsActivity target, View source) {
        this.target = target;

        View view;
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
        CallUsActivity target = this.target;
        // A second unbind call throws here, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        viewPageBack.setOnClickListener(null);
        // The listener captures the activity, so clearing it stops later taps from reaching a
        // finished page.
        viewPageBack = null;
    }
}
