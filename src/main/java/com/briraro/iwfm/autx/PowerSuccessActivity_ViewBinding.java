/*
 * Binds PowerSuccessActivity's message view and sends taps on the back icon and the back-to-home
 * button to its onClick(View). unbind undoes this once, clearing the field and both listeners.
 */
package com.briraro.iwfm.autx;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PowerSuccessActivity_ViewBinding implements Unbinder {
    public PowerSuccessActivity target;

    public View viewPageBack;
    public View viewBackMain;

    @UiThread
    public PowerSuccessActivity_ViewBinding(final PowerSuccessActivity target, View source) {
        this.target = target;

        View view;
        target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tvSuccess, "field 'tvSuccess'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        viewPageBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The back icon also lands here; onClick sets no result for it, so the caller
                // receives RESULT_CANCELED.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBackMain, "method 'onClick'");
        viewBackMain = view;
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
        PowerSuccessActivity target = this.target;
        // unbind may run only once, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSuccess = null;

        viewPageBack.setOnClickListener(null);
        viewPageBack = null;
        // Clearing both listeners stops the views from reaching the finished activity.
        viewBackMain.setOnClickListener(null);
        viewBackMain = null;
    }
}
