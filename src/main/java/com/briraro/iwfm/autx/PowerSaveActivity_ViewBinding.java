/*
 * Wires PowerSaveActivity's time label and its back and save-now views, both routed to the single
 * onClick(View), which tells them apart by id. unbind clears the field and both listeners, and may
 * be called only once.
 */
package com.briraro.iwfm.autx;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PowerSaveActivity_ViewBinding implements Unbinder {
    public PowerSaveActivity target;

    public View viewPageBack;
    public View viewSaveNow;

    @UiThread
    public PowerSaveActivity_ViewBinding(final PowerSaveActivity target, View source) {
        this.target = target;

        View view;
        target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tvUseTime, "field 'tvUseTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        viewPageBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSaveNow, "method 'onClick'");
        viewSaveNow = view;
        // The debouncing listener drops a second tap that arrives in quick succession, so a double
        // tap on save now does not apply the mode twice.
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
        PowerSaveActivity target = this.target;
        // Throws on a second call, because the first leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUseTime = null;

        viewPageBack.setOnClickListener(null);
        viewPageBack = null;
        viewSaveNow.setOnClickListener(null);
        viewSaveNow = null;
    }
}
