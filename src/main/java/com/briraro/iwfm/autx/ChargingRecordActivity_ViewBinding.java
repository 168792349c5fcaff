/*
 * Connects ChargingRecordActivity to its layout. The constructor fills its four view fields from
 * required lookups and routes back-button clicks to onClick through a debouncing listener. unbind
 * nulls those fields, detaches the listener and can run only once.
 */
package com.briraro.iwfm.autx;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChargingRecordActivity_ViewBinding implements Unbinder {
    public ChargingRecordActivity target;

    /**
     * Held so unbind can remove the listener it set.
     */
    public View viewPageBack;

    @UiThread
    public ChargingRecordActivity_ViewBinding(final ChargingRecordActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails if the id is missing from the layout or names a view of another type.
        target.tvStartPercent = Utils.findRequiredViewAsType(source, R.id.tvStartPercent, "field 'tvStartPercent'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
        target.llRecords = Utils.findRequiredViewAsType(source, R.id.llRecords, "field 'llRecords'", LinearLayout.class);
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
        ChargingRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeat unbind fails the check above.
        this.target = null;

        target.tvStartPercent = null;
        target.tvStartTime = null;
        target.tvEmpty = null;
        // refresh reads these fields, so it must not run after unbind.
        target.llRecords = null;

        viewPageBack.setOnClickListener(null);
        viewPageBack = null;
    }
}
