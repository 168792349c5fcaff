/*
 * Routes the back icon of PrecautionsActivity to its onClick, the screen's only binding, and
 * removes that listener in unbind.
 */
package com.briraro.iwfm.autx;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PrecautionsActivity_ViewBinding implements Unbinder {
    public PrecautionsActivity target;

    public View viewPageBack;

    @UiThread
    public PrecautionsActivity_ViewBinding(final PrecautionsActivity target, View source) {
        this.target = target;

        View view;
        // A layout without ivPageBack makes this throw, naming method 'onClick' in the message.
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
        PrecautionsActivity target = this.target;
        // Unbinding twice throws, because target is nulled here on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Without this, the view's listener would still hold the activity.
        viewPageBack.setOnClickListener(null);
        viewPageBack = null;
    }
}
