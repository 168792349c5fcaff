/*
 * Connects BatteryHealthActivity to its layout. The constructor looks up four required text views
 * by id into the activity's fields and routes back-button clicks to onClick. unbind clears all of
 * it, works once, and throws on a second call.
 */
package com.briraro.iwfm.autx;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BatteryHealthActivity_ViewBinding implements Unbinder {
    public BatteryHealthActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    public View viewPageBack;

    @UiThread
    public BatteryHealthActivity_ViewBinding(final BatteryHealthActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails if the layout lacks the id or the view has another type.
        target.tvHealth = Utils.findRequiredViewAsType(source, R.id.tvHealth, "field 'tvHealth'", TextView.class);
        target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tvTemperature, "field 'tvTemperature'", TextView.class);
        target.tvVoltage = Utils.findRequiredViewAsType(source, R.id.tvVoltage, "field 'tvVoltage'", TextView.class);
        target.tvCapacity = Utils.findRequiredViewAsType(source, R.id.tvCapacity, "field 'tvCapacity'", TextView.class);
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
        BatteryHealthActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so any later unbind fails the null check above.
        this.target = null;

        target.tvHealth = null;
        target.tvTemperature = null;
        target.tvVoltage = null;
        target.tvCapacity = null;

        viewPageBack.setOnClickListener(null);
        viewPageBack = null;
    }
}
